/*
 * Converts the ListSeriesItem GraphQL fragment between Apollo response readers and a Kotlin data
 * class, and writes it back out through marshallers. Reading starts at the outer companion's
 * invoke, which reads the top-level fields in array order and hands the nested doc object to Doc.
 * Doc then passes the same reader to Fragments, which reads the SeriesPreview fragment.
 * Marshalling follows the same path: each level writes its own fields and then calls the nested
 * marshaller. Each level reads and writes its private RESPONSE_FIELDS array by index, so entry
 * order matters.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val id: String,
    val type: String?,
    val doc: Doc?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds only while entry 1 stays the forCustomType entry, because writeCustom
        // needs a CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], type)
        // A null doc writes a null object, which the nullable doc field allows.
        writer.writeObject(RESPONSE_FIELDS[3], doc?.marshaller())
    }

    data class Doc(
        val __typename: String = "Series",
        val fragments: Fragments
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(
                reader: ResponseReader
            ): Doc = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                // Fragments reads from this same reader, not a nested object, so the fragment's
                // fields come from the Series object itself.
                val fragments = Fragments.invoke(this)
                Doc(
                    __typename = __typename!!,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { invoke(it) }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields go into the same writer, so they sit flat inside Doc's object
            // rather than under their own key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val seriesPreview: SeriesPreview
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(
                    reader: ResponseReader
                ): Fragments = reader.run {
                    // The non-null assertion makes a null SeriesPreview result throw a
                    // NullPointerException instead of building a Fragments without it.
                    val seriesPreview = readFragment(RESPONSE_FIELDS[0]) { reader -> SeriesPreview(reader) }
                    Fragments(
                        seriesPreview = seriesPreview!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(seriesPreview.marshaller())
            }
        }
    }

    companion object {
        /**
         * The selection set lists the same top-level fields, in the same order, as RESPONSE_FIELDS
         * below.
         */
        val FRAGMENT_DEFINITION: String = """
        fragment ListSeriesItem on ListSeriesItem {
          __typename
          id
          type
          doc {
            __typename
            ...SeriesPreview
          }
        }
            """.trimIndent()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("type", "type", null, true, null),
            ResponseField.forObject("doc", "doc", null, true, null)
        )

        operator fun invoke(
            reader: ResponseReader
        ): ListSeriesItem = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])
            // The id and __typename values are asserted non-null, so a response missing either one
            // throws. The type and doc values may stay null because their fields are declared
            // nullable.
            val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val type = readString(RESPONSE_FIELDS[2])
            val doc = readObject(RESPONSE_FIELDS[3]) { reader -> Doc(reader) }
            ListSeriesItem(
                __typename = __typename!!,
                id = id,
                type = type,
                doc = doc
            )
        }

        fun Mapper(): ResponseFieldMapper<ListSeriesItem> = ResponseFieldMapper { invoke(it) }
    }
}
