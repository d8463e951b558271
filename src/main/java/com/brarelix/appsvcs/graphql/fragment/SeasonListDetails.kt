/*
 * Converts the GraphQL fragment on a List into nested Kotlin data objects and writes them back
 * out. Each nested class pairs a companion invoke, which reads values from a ResponseReader using
 * its RESPONSE_FIELDS array, with a marshaller that writes the same fields to a ResponseWriter in
 * the same order. Reading runs top-down: the list reads its items, each Item may read a
 * ListVideoItem fragment, that reads its doc, and the doc's Fragments reads VideoDetails. The
 * indexes used by invoke and marshaller must stay aligned with each RESPONSE_FIELDS array.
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

data class SeasonListDetails(
    val __typename: String = "List",
    val id: String,
    val title: String?,
    val display_title: String?,
    val subtitle: String?,
    val items: List<Item?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because index 1 is built with forCustomType using the ID scalar, so the
        // id passes through the custom-type path rather than as a plain string.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeString(RESPONSE_FIELDS[3], display_title)
        writer.writeString(RESPONSE_FIELDS[4], subtitle)
        // A null items list is written as null, and a null entry inside it passes a null
        // marshaller to writeObject.
        writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    /**
     * Wraps one list entry; asListVideoItem is filled only when the entry's __typename is
     * ListVideoItem, and is null for any other entry type.
     */
    data class Item(
        val __typename: String = "ListItem",
        val asListVideoItem: AsListVideoItem?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // For a non-video entry this passes null, so only __typename is written for that
            // entry.
            writer.writeFragment(asListVideoItem?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem"))))
            )

            operator fun invoke(reader: ResponseReader): Item = reader.run {
                Item(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asListVideoItem = readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsListVideoItem(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    data class AsListVideoItem(
        val __typename: String = "ListVideoItem",
        val id: String,
        val doc: Doc?
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
                ResponseField.forObject("doc", "doc", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsListVideoItem = reader.run {
                AsListVideoItem(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    doc = readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
                        Doc(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    data class Doc(
        val __typename: String = "Video",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragments are written into the same writer rather than as a nested object, so
            // the VideoDetails fields sit beside __typename inside doc.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val videoDetails: VideoDetails
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(videoDetails.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        videoDetails = readFragment(RESPONSE_FIELDS[0]) { reader ->
                            VideoDetails(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Doc = reader.run {
                Doc(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Implemented by AsListVideoItem, so holders of this type can marshal it without knowing the
     * concrete class.
     */
    interface ItemListItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
        /**
         * The query text these field arrays mirror; the ...VideoDetails spread corresponds to the
         * VideoDetails value read through Doc.Fragments.
         */
        val FRAGMENT_DEFINITION: String = "fragment SeasonListDetails on List {\n  __typename\n  id\n  title\n  display_title\n  subtitle\n  items {\n    __typename\n    ... on ListVideoItem {\n      id\n      doc {\n        __typename\n        ...VideoDetails\n      }\n    }\n  }\n}"

        /**
         * Array order defines the indexes used below: 0 typename, 1 id, 2 title, 3 display_title,
         * 4 subtitle, 5 items. Only typename and id are marked non-nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("display_title", "display_title", null, true, null),
            ResponseField.forString("subtitle", "subtitle", null, true, null),
            ResponseField.forList("items", "items", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): SeasonListDetails = reader.run {
            SeasonListDetails(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                title = readString(RESPONSE_FIELDS[2]),
                display_title = readString(RESPONSE_FIELDS[3]),
                subtitle = readString(RESPONSE_FIELDS[4]),
                items = readList<Item>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
                        Item(reader)
                    }
                }
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper so Apollo calls that expect a mapper can build
         * this fragment.
         */
        fun Mapper(): ResponseFieldMapper<SeasonListDetails> = ResponseFieldMapper.invoke { invoke(it) }
    }
}
