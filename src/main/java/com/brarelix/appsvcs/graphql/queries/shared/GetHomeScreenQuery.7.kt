package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RemoveExplicitSuperQualifier", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantUnitReturnType", "LocalVariableName")
class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

    /**
     * Polymorphic list entry. Both AsListSpecialItem and AsListTopicItem implement it, so callers
     * tell them apart by the concrete class or by __typename.
     */
    interface ItemListItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The default __typename applies only when built by hand. invoke always takes the value from
     * the response.
     */
    data class AsListSpecialItem(
            val __typename: String = "ListSpecialItem",
            val fragments: Fragments
    ) : ItemListItem {
        
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields go into the same writer after __typename, so they land in this
            // object rather than a nested one. This mirrors invoke, which reads __typename and
            // then the fragment from one reader.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSpecialItem {
                // __typename is declared non-optional. A response without it throws
                // NullPointerException here instead of producing a partial item.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The same reader is passed on so the fragment reads its fields from this object,
                // not from a child field.
                val fragments = Fragments.invoke(reader)

                return AsListSpecialItem(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            /**
             * Each call builds a new mapper that only delegates to invoke, so it holds no state
             * between responses.
             */
            fun Mapper(): ResponseFieldMapper<AsListSpecialItem> {
                val mapper = ResponseFieldMapper.Companion.invoke { reader -> AsListSpecialItem.invoke(reader) }
                return mapper
            }
        }

        /**
         * Wraps the ListSpecialItem fragment so its fields stay grouped apart from __typename.
         */
        data class Fragments(
                val listSpecialItem: ListSpecialItem
        ) {
            
            /**
             * writeFragment emits the fragment's own fields into the enclosing object, with no
             * extra key.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listSpecialItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result fails with NullPointerException. An AsListSpecialItem
                    // never holds a missing fragment.
                    val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListSpecialItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listSpecialItem = listSpecialItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    val mapper = ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                    return mapper
                }
            }
        }
    }

    /**
     * A separate interface from ItemListItem, so AsListSpecialItem1 values cannot be mixed into
     * lists typed as ItemListItem. Only AsListSpecialItem1 implements it.
     */
    interface ItemListItem1 {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Same fields, reading and writing order as AsListSpecialItem, but typed against
     * ItemListItem1.
     */
    data class AsListSpecialItem1(
            val __typename: String = "ListSpecialItem",
            val fragments: Fragments
    ) : ItemListItem1 {
        
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSpecialItem1 {
                // Same rule as the other list items: a missing __typename throws.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)

                return AsListSpecialItem1(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListSpecialItem1> {
                val mapper = ResponseFieldMapper.Companion.invoke { reader -> AsListSpecialItem1.invoke(reader) }
                return mapper
            }
        }

        data class Fragments(
                val listSpecialItem: ListSpecialItem
        ) {
            
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listSpecialItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment throws here as well, so Fragments.listSpecialItem is never
                    // null.
                    val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListSpecialItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listSpecialItem = listSpecialItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    val mapper = ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                    return mapper
                }
            }
        }
    }

    /**
     * The topic variant of ItemListItem. It has the same layout as AsListSpecialItem, but its
     * Fragments holds a ListTopicItem.
     */
    data class AsListTopicItem(
            val __typename: String = "ListTopicItem",
            val fragments: Fragments
    ) : ItemListItem {
        
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListTopicItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The reader is shared with the fragment, matching the order used in marshaller.
                val fragments = Fragments.invoke(reader)

                return AsListTopicItem(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListTopicItem> {
                val mapper = ResponseFieldMapper.Companion.invoke { reader -> AsListTopicItem.invoke(reader) }
                return mapper
            }
        }

        data class Fragments(
                val listTopicItem: ListTopicItem
        ) {
            
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listTopicItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A missing topic fragment throws NullPointerException rather than yielding a
                    // partial AsListTopicItem.
                    val listTopicItem = reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListTopicItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listTopicItem = listTopicItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    val mapper = ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                    return mapper
                }
            }
        }
    }
}
