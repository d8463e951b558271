/*
 * Converts a list topic item fragment between Apollo's response reader and writer and Kotlin data
 * classes. The outer companion reads the typename, an ID-typed id, an optional type and an
 * optional nested doc. Doc reads its own typename, then passes the same reader to Fragments, which
 * reads a required TopicPreview fragment. Marshalling walks the same nesting, with each level
 * writing by index into its own RESPONSE_FIELDS array, so indexes and array order must stay in
 * step.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ListTopicItem(
  val __typename: String = "ListTopicItem",
  val id: String,
  val type: String?,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id field is declared as a custom ID scalar, so the CustomTypeField cast is needed to
    // write it, and likewise to read it.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], type)
    // A null doc writes null for the object field instead of a nested object.
    writer.writeObject(RESPONSE_FIELDS[3], doc?.marshaller() )
  }

  data class Doc(
    val __typename: String = "Topic",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val topicPreview: TopicPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(topicPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The TopicPreview spread is treated as required, so the !! throws if the reader yields
          // no fragment.
          val topicPreview = reader.readFragment<TopicPreview>(RESPONSE_FIELDS[0]) { reader ->
            TopicPreview(reader)
          }!!

          return Fragments(topicPreview)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments(responseReader)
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
        // Fragments reads from the same reader as Doc because the spread's fields belong to the
        // doc object itself, not to a child object.
        val fragments = Fragments(reader)
        return Doc(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { responseReader ->
        Doc(responseReader)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * The text spreads TopicPreview, so any GraphQL document using this fragment must also include
     * that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = """fragment ListTopicItem on ListTopicItem {
  |  __typename
  |  id
  |  type
  |  doc {
  |    __typename
  |    ...TopicPreview
  |  }
  |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): ListTopicItem {
      // The typename and id fields are declared non-optional, so a missing value throws here
      // instead of producing a null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val type = reader.readString(RESPONSE_FIELDS[2])
      // The lambda builds a Doc only when the response holds a doc object, and doc stays null
      // otherwise.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[3]) { reader ->
        Doc(reader)
      }

      return ListTopicItem(__typename, id, type, doc)
    }

    /**
     * Mapper wraps the reader-based invoke so Apollo can parse this fragment from a response.
     */
    fun Mapper(): ResponseFieldMapper<ListTopicItem> = ResponseFieldMapper.invoke { responseReader ->
      ListTopicItem(responseReader)
    }
  }
}
