/*
 * Turns a GraphQL ListSpecialItem response object into a Kotlin data value, and writes it back
 * out. Reading goes through the companion invoke functions: the outer one reads __typename, id and
 * the optional doc. Doc reads its own __typename, then passes the same reader to Fragments, which
 * reads the SpecialPreviewProgress fragment. Each marshaller writes the same fields in the same
 * order, using the RESPONSE_FIELDS indexes the readers use, so any change to an array must be
 * matched in both directions.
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

data class ListSpecialItemProgress(val __typename: String = "ListSpecialItem",
                                   val id: String,
                                   val doc: Doc?) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType using the ID
        // scalar.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // doc is declared nullable in RESPONSE_FIELDS[2], so a null doc writes a null object
        // rather than failing.
        writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
    }

    data class Doc(val __typename: String = "Special",
                   val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into this same writer, not a nested object, just as
            // Fragments reads from Doc's own reader.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): Doc {
                // The !! means a response missing __typename throws instead of building a Doc.
                return Doc(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            @Suppress("unused")
            fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper {
                Doc(it)
            }
        }

        data class Fragments(val specialPreviewProgress: SpecialPreviewProgress) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer: ResponseWriter ->
                writer.writeFragment(specialPreviewProgress.marshaller())
            }

            companion object {
                /**
                 * The fragment field is keyed on __typename, which decides whether
                 * SpecialPreviewProgress applies.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a missing fragment throw, because Fragments cannot hold a null
                    // SpecialPreviewProgress.
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        SpecialPreviewProgress(
                            reader)
                    }!!)
                }

                @Suppress("unused")
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments(it)
                }
            }
        }
    }

    companion object {
        /**
         * This is the query text this class mirrors. Its selection order matches RESPONSE_FIELDS
         * below.
         */
        val FRAGMENT_DEFINITION = "fragment ListSpecialItemProgress on ListSpecialItem {\n  __typename\n  id\n  doc {\n    __typename\n    ...SpecialPreviewProgress\n  }\n}"

        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null), ResponseField.forObject("doc", "doc", null, true, null))

        operator fun invoke(reader: ResponseReader): ListSpecialItemProgress {
            // __typename and id are required and throw if null, while doc stays null when the
            // response gives none.
            return ListSpecialItemProgress(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(
                RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readObject<Doc>(
                RESPONSE_FIELDS[2]) { reader ->
                Doc(reader)
            })
        }

        @Suppress("unused")
        fun Mapper(): ResponseFieldMapper<ListSpecialItemProgress> = ResponseFieldMapper {
            ListSpecialItemProgress(
                it)
        }
    }
}
