/*
 * Converts a GraphQL list-item fragment between server responses and Kotlin objects: a type name,
 * a custom-type id and an optional nested doc whose content comes from the VideoPreviewProgress
 * fragment. Reading starts at the outer companion invoke, which builds Doc, which builds
 * Fragments, all from ResponseReader calls. Writing runs the marshallers in the same nesting. Each
 * RESPONSE_FIELDS array is indexed by position in both directions, so entry order must match the
 * read and write calls.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ListVideoItemProgress(
    val __typename: String = "ListVideoItem",
    val id: kotlin.String,
    val doc: Doc?
): GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is built
            // with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // When doc is null, a null marshaller is passed, so the field is written without
            // nested content.
            writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
        }
    }

    data class Doc(
        val __typename: String = "Video",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same writer as the doc's own fields
                // rather than under a separate key, matching how Doc reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val videoPreviewProgress: VideoPreviewProgress
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(videoPreviewProgress.marshaller())
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! throws if readFragment returns null, so a doc without
                    // VideoPreviewProgress data fails the whole read.
                    val videoPreviewProgress = readFragment(RESPONSE_FIELDS[0]) { VideoPreviewProgress(it) }!!

                    Fragments(
                        videoPreviewProgress = videoPreviewProgress
                    )
                }

                /**
                 * Wraps invoke as a ResponseFieldMapper for callers that take a mapper instead of
                 * calling the constructor-style invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Doc = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                // Fragments reads from the same reader, so the fragment fields come from the doc
                // object itself.
                val fragments = Fragments(reader)

                Doc(
                    __typename = __typename!!,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> {
                return ResponseFieldMapper { invoke(it) }
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    companion object {
        operator fun invoke(reader: ResponseReader): ListVideoItemProgress = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])
            // The id uses CustomType.ID and is read back as a Kotlin String.
            val id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
            // readObject gives null when the response has no doc, which matches the optional
            // forObject field at index 2.
            val doc = readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
                Doc(reader)
            }

            // Both !! calls throw if the response lacks a type name or id; those fields are
            // declared non-optional.
            ListVideoItemProgress(
                __typename = __typename!!,
                id = id!!,
                doc = doc
            )
        }

        fun Mapper(): ResponseFieldMapper<ListVideoItemProgress> {
            return ResponseFieldMapper { invoke(it) }
        }

        /**
         * The query text for this fragment; its field selection must stay in step with
         * RESPONSE_FIELDS and the read order.
         */
        val FRAGMENT_DEFINITION: String = """
          fragment ListVideoItemProgress on ListVideoItem {
            __typename
            id
            doc {
              __typename
              ...VideoPreviewProgress
            }
          }
        """.trimIndent()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forObject("doc", "doc", null, true, null)
        )
    }
}
