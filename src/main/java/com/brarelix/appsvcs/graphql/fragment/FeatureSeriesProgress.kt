/*
 * Converts a GraphQL fragment on FeatureSeries between Apollo response readers and writers and
 * Kotlin data classes. Reading goes top-down: the outer companion's invoke reads __typename, the
 * custom-type id and the nullable doc object. Doc then reads its own __typename and passes the
 * same reader to Fragments, which reads the SeriesPreviewProgress fragment. The marshaller methods
 * write the same fields in the same order. Each class indexes its own private RESPONSE_FIELDS
 * array, so entry order there must match the indices used when reading and writing.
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

data class FeatureSeriesProgress(
  val __typename: String = "FeatureSeries",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField; it holds because index 1 is
    // built with forCustomType and CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    // A null doc writes a null object, which the field at index 2 allows because it is declared
    // optional.
    writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
  }

  data class Doc(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written to the same writer right after __typename, without a
      // field of their own.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Doc {
        // The !! throws when __typename is missing, because this field is declared non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper<Doc> { invoke(it) }
    }

    data class Fragments(
      val seriesPreviewProgress: SeriesPreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(seriesPreviewProgress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The nested fragment is built from the same reader, and the !! throws if the reader
          // returns null for it.
          val seriesPreviewProgress = reader.readFragment<SeriesPreviewProgress>(RESPONSE_FIELDS[0]) { reader ->
            SeriesPreviewProgress(reader)
          }!!
          return Fragments(
            seriesPreviewProgress = seriesPreviewProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("doc", "doc", null, true, null))

    /**
     * The selection set here must list the same fields as RESPONSE_FIELDS, plus the spread that
     * Fragments reads. trimMargin removes everything up to each '|'.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeatureSeriesProgress on FeatureSeries {
  |  __typename
  |  id
  |  doc {
  |    __typename
  |    ...SeriesPreviewProgress
  |  }
  |}
  """.trimMargin()

    operator fun invoke(reader: ResponseReader): FeatureSeriesProgress {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // The lambda builds Doc only when the doc object is present, so doc stays null for a null
      // field.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
        Doc(reader)
      }
      return FeatureSeriesProgress(
        __typename = __typename,
        id = id,
        doc = doc
      )
    }

    /**
     * Wraps invoke so it can be passed anywhere a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<FeatureSeriesProgress> = ResponseFieldMapper<FeatureSeriesProgress> { invoke(it) }
  }
}
