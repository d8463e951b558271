/*
 * Converts a GraphQL ListVideoItem fragment between a response and Kotlin objects. Each
 * companion's invoke reads fields through a ResponseReader in RESPONSE_FIELDS index order, and
 * each marshaller writes them back by the same indices through a ResponseWriter. ListVideoItem
 * holds an optional Doc, and Doc holds Fragments wrapping a VideoPreview. Mapper functions wrap
 * invoke as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ListVideoItem(
  val __typename: String = "ListVideoItem",
  val id: String,
  val type: String?,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is needed because index 1 is built with forCustomType, so the writer can apply
      // the ID custom type.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], this.type)
      // A null doc writes a null object, which index 3 permits because it is declared nullable.
      writer.writeObject(RESPONSE_FIELDS[3], doc?.marshaller())
    }
  }

  data class Doc(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // Fragment fields are written into the same writer rather than a nested object, because a
        // spread sits at the same level as __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Fragments spread into [Doc].
     */
    data class Fragments(
      val videoPreview: VideoPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(videoPreview.marshaller())
        }
      }

      companion object {
        /**
         * This single entry carries the __typename key that readFragment uses to decide whether
         * VideoPreview applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException if readFragment yields null, so a Doc always
          // carries a VideoPreview.
          val videoPreview = reader.readFragment<VideoPreview>(RESPONSE_FIELDS[0]) { reader ->
            VideoPreview(reader)
          }!!

          return Fragments(videoPreview)
        }

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper<Fragments> { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename, so VideoPreview's fields come from
        // the doc object itself.
        val fragments = Fragments(reader)

        return Doc(__typename, fragments)
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Doc> {
        return ResponseFieldMapper<Doc> { invoke(it) }
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String =
        "fragment ListVideoItem on ListVideoItem {\n" +
            "  __typename\n" +
            "  id\n" +
            "  type\n" +
            "  doc {\n" +
            "    __typename\n" +
            "    ...VideoPreview\n" +
            "  }\n" +
            "}"

    /**
     * invoke and marshaller both address these entries by position, so reordering them means
     * changing both. __typename and id are declared required, while type and doc are optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(reader: ResponseReader): ListVideoItem {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The !! throws if the required id is missing.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val type = reader.readString(RESPONSE_FIELDS[2])
      // readObject hands the lambda a reader scoped to the doc object, and Doc(reader) resolves to
      // Doc's companion invoke.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[3]) { reader ->
        Doc(reader)
      }

      return ListVideoItem(__typename, id, type, doc)
    }

    @Suppress("UNCHECKED_CAST")
    fun Mapper(): ResponseFieldMapper<ListVideoItem> {
      return ResponseFieldMapper<ListVideoItem> { invoke(it) }
    }
  }
}
