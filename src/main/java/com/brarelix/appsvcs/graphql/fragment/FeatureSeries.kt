/*
 * Turns a GraphQL FeatureSeries selection into immutable Kotlin data and back again. Reading
 * starts at the companion invoke or Mapper, which reads each field by its position in
 * RESPONSE_FIELDS. The nested image_url and doc objects are passed to their own invoke functions,
 * and doc reads its SeriesPreview fragment from the same reader. Writing goes the other way
 * through marshaller, with each nested type writing its own fields. Each RESPONSE_FIELDS array
 * must keep the same order as the reads and writes that index it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureSeries(
  val __typename: String = "FeatureSeries",
  val id: String,
  val image_url: Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val subheading: String?,
  val description: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Writes fields in RESPONSE_FIELDS order. When image_url or doc is null, a null marshaller is
   * passed, so that object field is written as null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared as the custom ID scalar, so it needs the CustomTypeField cast and writeCustom
    // rather than writeString.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], call_to_action)
    writer.writeString(RESPONSE_FIELDS[4], call_to_action_override_long)
    writer.writeString(RESPONSE_FIELDS[5], subheading)
    writer.writeString(RESPONSE_FIELDS[6], description)
    writer.writeObject(RESPONSE_FIELDS[7], doc?.marshaller())
  }

  /**
   * url may be null because its field is declared nullable, while __typename may not.
   */
  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * __typename is declared non-null, so a missing value throws at the !! instead of falling
       * back to the constructor default.
       */
      operator fun invoke(reader: ResponseReader): Image_url = reader.run {
        Image_url(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          url = readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Holds the doc object's own __typename together with its SeriesPreview fragment data.
   */
  data class Doc(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer as __typename, not into a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val seriesPreview: SeriesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(seriesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null result from readFragment throws at the !!, so every doc read here must carry the
         * SeriesPreview fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            seriesPreview = readFragment(RESPONSE_FIELDS[0]) { reader -> SeriesPreview.invoke(reader) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments.invoke gets this same reader, so the fragment reads from the doc object that is
       * already being read.
       */
      operator fun invoke(reader: ResponseReader): Doc = reader.run {
        Doc(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(this)
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * Holds the query text for the same selection read and written here, including the
     * SeriesPreview spread inside doc.
     */
    val FRAGMENT_DEFINITION: String =
        ("fragment FeatureSeries on FeatureSeries {\n" + 
        "  __typename\n" + 
        "  id\n" + 
        "  image_url {\n" + 
        "    __typename\n" + 
        "    url\n" + 
        "  }\n" + 
        "  call_to_action\n" + 
        "  call_to_action_override_long\n" + 
        "  subheading\n" + 
        "  description\n" + 
        "  doc {\n" + 
        "    __typename\n" + 
        "    ...SeriesPreview\n" + 
        "  }\n" + 
        "}")
    /**
     * invoke and marshaller rely on these positions: index 1 is id and index 7 is doc, and
     * inserting an entry shifts every later index. The nullable flag is true exactly for the
     * properties that are nullable.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("call_to_action", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null,
          true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * Only __typename and id are forced non-null, so the other fields stay null when they are
     * absent.
     */
    operator fun invoke(reader: ResponseReader): FeatureSeries = reader.run {
      FeatureSeries(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        image_url = readObject<Image_url>(RESPONSE_FIELDS[2]) { reader ->
          Image_url.invoke(reader)
        },
        call_to_action = readString(RESPONSE_FIELDS[3]),
        call_to_action_override_long = readString(RESPONSE_FIELDS[4]),
        subheading = readString(RESPONSE_FIELDS[5]),
        description = readString(RESPONSE_FIELDS[6]),
        doc = readObject<Doc>(RESPONSE_FIELDS[7]) { reader ->
          Doc.invoke(reader)
        }
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for code that expects a mapper object rather than a
     * function.
     */
    fun Mapper(): ResponseFieldMapper<FeatureSeries> = ResponseFieldMapper {
      invoke(it)
    }
  }
}
