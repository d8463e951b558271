/*
 * Converts the ListMovieItem selection in both directions. The item has a required __typename and
 * id, an optional type string, and an optional doc whose fields come entirely from the
 * MoviePreview fragment. Reading starts in the outer invoke, descends into Doc.invoke for doc, and
 * then into Fragments.invoke with that same doc-level reader. Writing follows the same route, so
 * the fragment's output is merged into doc's writer. Every class indexes its own private
 * RESPONSE_FIELDS, so a field added to one array needs matching changes in its invoke and
 * marshaller.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment ListMovieItem on ListMovieItem, written by hand in the form of the generated fragments beside it.
 */
data class ListMovieItem(
  val __typename: String = "ListMovieItem",
  val id: String,
  val type: String?,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The array holds plain ResponseField values, so the id entry is cast back to CustomTypeField.
    // This works only while index 1 is the forCustomType entry.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], type)
    writer.writeObject(RESPONSE_FIELDS[3], doc?.marshaller())
  }

  data class Doc(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes MoviePreview into the writer that doc is using, placing its fields next to
      // __typename instead of under a separate key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val moviePreview: MoviePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(moviePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // No type condition gates this read. The !! turns a null MoviePreview into a
          // NullPointerException, so every non-null doc must carry the fragment.
          val moviePreview = reader.readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { reader -> MoviePreview(reader) }!!
          return Fragments(moviePreview)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the doc reader itself, not from a nested object.
        val fragments = Fragments(reader)
        return Doc(__typename, fragments)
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
    val FRAGMENT_DEFINITION: String = """fragment ListMovieItem on ListMovieItem {
  |  __typename
  |  id
  |  type
  |  doc {
  |    __typename
  |    ...MoviePreview
  |  }
  |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): ListMovieItem {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A missing id fails at the !!, as does a missing __typename on the line above.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val type = reader.readString(RESPONSE_FIELDS[2])
      // An absent doc yields null, so doc is the only optional object here; type may also be null.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[3]) { reader -> Doc(reader) }
      return ListMovieItem(__typename, id, type, doc)
    }

    /**
     * Lets code that expects a ResponseFieldMapper parse this fragment through invoke.
     */
    fun Mapper(): ResponseFieldMapper<ListMovieItem> = ResponseFieldMapper.invoke { responseReader ->
      ListMovieItem(responseReader)
    }
  }
}
