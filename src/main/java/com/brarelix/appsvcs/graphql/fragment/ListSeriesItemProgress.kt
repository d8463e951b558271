/*
 * Maps the ListSeriesItemProgress GraphQL fragment between Apollo response readers/writers and
 * Kotlin data classes. The top-level invoke reads __typename, id and an optional doc object.
 * Doc.invoke then hands the same reader to Fragments, which reads the SeriesPreviewProgress
 * fragment. Each marshaller writes the same fields in the same order, so reading and writing stay
 * symmetrical.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ListSeriesItemProgress(
  val __typename: String = "ListSeriesItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField; the value goes
    // through the CustomType.ID adapter but is held as a String.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
  }

  data class Doc(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the doc object's own writer, so SeriesPreviewProgress
      // data sits beside __typename rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename before delegating to Fragments with the same reader, matching the order
       * used by marshaller.
       */
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { reader ->
        Doc.invoke(reader)
      }
    }

    data class Fragments(
      val seriesPreviewProgress: SeriesPreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(seriesPreviewProgress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a doc that lacks SeriesPreviewProgress data throw a NullPointerException
          // instead of producing a partial model.
          val seriesPreviewProgress = reader.readFragment<SeriesPreviewProgress>(RESPONSE_FIELDS[0]) {
            SeriesPreviewProgress.invoke(it)
          }!!
          return Fragments(
            seriesPreviewProgress = seriesPreviewProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * invoke and marshaller refer to these entries by position (0 typename, 1 id, 2 doc), so
     * reordering them breaks both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * The spread of SeriesPreviewProgress means any query using this text must also carry that
     * fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ListSeriesItemProgress on ListSeriesItem {
        |  __typename
        |  id
        |  doc {
        |    __typename
        |    ...SeriesPreviewProgress
        |  }
        |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): ListSeriesItemProgress {
      // Typename and id are declared non-null, so a missing value throws here rather than yielding
      // a half-built item.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // doc is declared optional, so a null doc in the response leaves the property null instead
      // of failing.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
        Doc.invoke(reader)
      }
      return ListSeriesItemProgress(
        __typename = __typename,
        id = id,
        doc = doc
      )
    }

    fun Mapper(): ResponseFieldMapper<ListSeriesItemProgress> = ResponseFieldMapper { reader ->
      ListSeriesItemProgress.invoke(reader)
    }
  }
}
