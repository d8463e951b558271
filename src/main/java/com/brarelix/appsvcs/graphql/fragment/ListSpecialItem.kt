/*
 * Converts a GraphQL ListSpecialItem fragment between a response and Kotlin objects, and writes it
 * back out. The companion's invoke reads the top-level fields by position in RESPONSE_FIELDS and
 * hands the nested doc object to Doc. Doc reads its own __typename, then builds Fragments from the
 * same reader to parse the SpecialPreview fragment. Each marshaller writes the same chain in the
 * same index order, so the field arrays and the read and write steps must stay aligned.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ListSpecialItem(
  val __typename: String = "ListSpecialItem",
  val id: String,
  val type: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Writes in the same index order that invoke reads; id goes through the custom-type writer so
   * the ID scalar is handled by its adapter.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], type)
    writer.writeObject(RESPONSE_FIELDS[3], doc?.marshaller())
  }

  data class Doc(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields sit on the same object as __typename, so they are written into this
      // writer rather than into a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(specialPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing SpecialPreview throw a NullPointerException rather than produce
          // a Fragments without one.
          val specialPreview = reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) {
              reader -> SpecialPreview(reader)
          }!!
          return Fragments(specialPreview)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          reader -> Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader, because the fragment's fields are siblings of __typename in the
        // doc object.
        val fragments = Fragments(reader)
        return Doc(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper {
        reader -> Doc(reader)
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
    |fragment ListSpecialItem on ListSpecialItem {
    |  __typename
    |  id
    |  type
    |  doc {
    |    __typename
    |    ...SpecialPreview
    |  }
    |}
    """.trimMargin()

    /**
     * The fourth argument is the optional flag: __typename and id are required and type and doc
     * are optional, which matches the !! in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null), 
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), 
      ResponseField.forString("type", "type", null, true, null), 
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * A response without __typename or id throws at !!, while a missing type or doc becomes null.
     */
    operator fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, 
        type = reader.readString(RESPONSE_FIELDS[2]), 
        doc = reader.readObject<Doc>(RESPONSE_FIELDS[3]) {
          reader -> Doc(reader)
        }
      )

    /**
     * Wraps invoke as a ResponseFieldMapper for Apollo calls that expect one.
     */
    fun Mapper(): ResponseFieldMapper<ListSpecialItem> = ResponseFieldMapper {
      reader -> ListSpecialItem.invoke(reader)
    }
  }
}
