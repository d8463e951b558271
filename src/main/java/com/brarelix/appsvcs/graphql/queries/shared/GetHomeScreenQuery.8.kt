package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The response data and the wrapped result share the type Data, so no conversion step sits between
 * them.
 */
class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

    interface ItemListItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Both AsListVideoItem1 and AsListTopicItem1 implement this, so a caller must check the
     * concrete type before using an item; ItemListItem is implemented here only by
     * AsListVideoItem.
     */
    interface ItemListItem1 {
        fun marshaller(): ResponseFieldMarshaller
    }


    data class AsListVideoItem(
        val __typename: String = "ListVideoItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListVideoItem =
                @Suppress("NAME_SHADOWING")
                AsListVideoItem(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            /**
             * Wraps invoke so the parent can read this type through the ResponseFieldMapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<AsListVideoItem> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer after __typename, mirroring invoke, so a
                // written object can be read back by Mapper.
                fragments.marshaller().marshal(writer)
            }

        /**
         * Holds the fragment spread on this item; the parent owns it and it is never null once
         * read.
         */
        data class Fragments(
            val listVideoItem: ListVideoItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listVideoItem =
                        reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListVideoItem(reader)
                        }!!

                    return Fragments(
                        listVideoItem = listVideoItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listVideoItem.marshaller())
                }
        }
    }

    /**
     * Same read and write rules as AsListVideoItem, but it can stand in a list typed as
     * ItemListItem1 next to topic items.
     */
    data class AsListVideoItem1(
        val __typename: String = "ListVideoItem",
        val fragments: Fragments
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListVideoItem1 =
                @Suppress("NAME_SHADOWING")
                AsListVideoItem1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<AsListVideoItem1> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val listVideoItem: ListVideoItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listVideoItem =
                        reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListVideoItem(reader)
                        }!!

                    return Fragments(
                        listVideoItem = listVideoItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listVideoItem.marshaller())
                }
        }
    }

    /**
     * Read and written like the video item variants, carrying a ListTopicItem fragment instead.
     */
    data class AsListTopicItem1(
        val __typename: String = "ListTopicItem",
        val fragments: Fragments
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListTopicItem1 =
                @Suppress("NAME_SHADOWING")
                AsListTopicItem1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<AsListTopicItem1> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val listTopicItem: ListTopicItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listTopicItem =
                        reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListTopicItem(reader)
                        }!!

                    return Fragments(
                        listTopicItem = listTopicItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listTopicItem.marshaller())
                }
        }
    }
}
