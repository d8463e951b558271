package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

    /**
     * Implemented by AsListFeatureItem and AsListMovieItem, the variants that carry a whole
     * fragment.
     */
    interface ItemListItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Implemented by AsListFeatureItem1, which reads only doc instead of a fragment.
     */
    interface ItemListItem1 {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The default __typename applies only when the object is built by hand; invoke always stores
     * the value read from the response.
     */
    data class AsListFeatureItem(
        val __typename: String = "ListFeatureItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListFeatureItem {
                // __typename is declared non-optional, so a response without it makes !! throw a
                // NullPointerException.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The fragment's fields sit on the same response object as __typename, so the same
                // reader is passed on rather than a nested one.
                val fragments = Fragments.invoke(reader)
                return AsListFeatureItem(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<AsListFeatureItem> = ResponseFieldMapper { invoke(it) }
        }

        // Wraps the ListFeatureItem fragment read from the same response object.
        data class Fragments(
            val listFeatureItem: ListFeatureItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // !! throws if the reader returns no ListFeatureItem for this object, so a
                    // missing fragment fails here rather than later.
                    val listFeatureItem = reader.readFragment<ListFeatureItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListFeatureItem(fragmentReader)
                    }!!
                    return Fragments(listFeatureItem)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listFeatureItem.marshaller())
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields go into the same writer after __typename, matching how
                // invoke reads both from one object.
                fragments.marshaller().marshal(writer)
            }
        }
    }

    data class AsListFeatureItem1(
        val __typename: String = "ListFeatureItem",
        val doc: Doc?
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("doc", "doc", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsListFeatureItem1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // doc is declared optional, so there is no !!: a missing doc stays null instead of
                // failing the read.
                val doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { docReader ->
                    Doc(docReader)
                }
                return AsListFeatureItem1(__typename, doc)
            }

            fun Mapper(): ResponseFieldMapper<AsListFeatureItem1> = ResponseFieldMapper { invoke(it) }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null doc passes a null marshaller, so the field is written back as null.
                writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
            }
        }
    }

    data class AsListMovieItem(
        val __typename: String = "ListMovieItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListMovieItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // As in AsListFeatureItem, the fragment is read from this same object through the
                // same reader.
                val fragments = Fragments.invoke(reader)
                return AsListMovieItem(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper { invoke(it) }
        }

        // Wraps the ListMovieItem fragment read from the same response object.
        data class Fragments(
            val listMovieItem: ListMovieItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // !! throws if the reader returns no ListMovieItem for this object.
                    val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListMovieItem(fragmentReader)
                    }!!
                    return Fragments(listMovieItem)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listMovieItem.marshaller())
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
    }
}
