/*
 * Reads and writes a Topic preview: a required custom-typed id, an optional title, an optional
 * images object carrying the ImagesPreview fragment, and optional display text. Each class keeps
 * its own private RESPONSE_FIELDS table, and its invoke and marshaller index into that table, so
 * positions must match the table's order. Reading goes top-down: TopicPreview.invoke hands nested
 * readers to Images and DisplayMetadata, and Images reads its __typename before passing the same
 * reader on to Fragments.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment TopicPreview on Topic, written by hand in the form of the generated fragments beside it.
 */
data class TopicPreview(
  val __typename: String = "Topic",
  val id: String,
  val title: String?,
  val images: Images?,
  val displayMetadata: DisplayMetadata?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds because entry 1 is built with forCustomType and CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // A null images or displayMetadata passes a null marshaller to writeObject.
    writer.writeObject(RESPONSE_FIELDS[3], images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], displayMetadata?.marshaller())
  }

  data class Images(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as this object's __typename, not under a
      // separate key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment returns null, the !! throws NullPointerException, so every images
          // object must yield an ImagesPreview.
          val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview(reader) }!!
          return Fragments(imagesPreview)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Images {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the fragment's fields come from this images
        // object.
        val fragments = Fragments(reader)
        return Images(__typename, fragments)
      }
    }
  }

  data class DisplayMetadata(
    val __typename: String,
    val logline: String?,
    val videoCount: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], logline)
      writer.writeString(RESPONSE_FIELDS[2], videoCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("logline", "logline", null, true, null),
        ResponseField.forString("videoCount", "videoCount", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val logline = reader.readString(RESPONSE_FIELDS[1])
        val videoCount = reader.readString(RESPONSE_FIELDS[2])
        return DisplayMetadata(__typename, logline, videoCount)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
    )
    /**
     * Lists the same fields as RESPONSE_FIELDS, with ...ImagesPreview inside images matching what
     * Fragments reads.
     */
    val FRAGMENT_DEFINITION: String = """fragment TopicPreview on Topic {
  |  __typename
  |  id
  |  title
  |  images {
  |    __typename
  |    ...ImagesPreview
  |  }
  |  displayMetadata {
  |    __typename
  |    logline
  |    videoCount
  |  }
  |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): TopicPreview {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // id is non-nullable in the data class, so a missing id throws through the !!.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      // images and displayMetadata are declared nullable, so a null object gives null instead of
      // failing.
      val images = reader.readObject<Images>(RESPONSE_FIELDS[3]) { reader -> Images(reader) }
      val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[4]) { reader -> DisplayMetadata(reader) }
      return TopicPreview(__typename, id, title, images, displayMetadata)
    }

    fun Mapper(): ResponseFieldMapper<TopicPreview> = ResponseFieldMapper.invoke { responseReader ->
      TopicPreview(responseReader)
    }
  }
}
