package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.FeatureHubPriorityTile
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

    companion object {
        val QUERY_DOCUMENT: String
            get() = GetHomeScreenQuery.QUERY_DOCUMENT

        val OPERATION_NAME: OperationName
            get() = GetHomeScreenQuery.OPERATION_NAME
    }

    /**
     * Implemented by the type matching a screen item's __typename, so callers can marshal it
     * without knowing the concrete class.
     */
    interface ScreenItemScreenItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Implemented by the type matching a feature detail's __typename.
     */
    interface FeatureDetailFeatureDetail {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Implemented by the type matching a program item's __typename.
     */
    interface ItemProgram {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Holds a FeatureHubPriorityTile response; its fields live in the fragment, and only
     * __typename is kept here.
     */
    data class AsFeatureHubPriorityTile(
        val __typename: String = "FeatureHubPriorityTile",
        val fragments: Fragments
    ) : FeatureDetailFeatureDetail {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsFeatureHubPriorityTile.RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer after __typename, matching the order
                // that invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val featureHubPriorityTile: FeatureHubPriorityTile
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(featureHubPriorityTile.marshaller())
                }
            }

            companion object {
                /**
                 * The single fragment entry is keyed on __typename, which the reader uses to pick
                 * out the fragment's fields.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(
                    reader: ResponseReader
                ): Fragments {
                    val featureHubPriorityTile = reader.readFragment<FeatureHubPriorityTile>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        FeatureHubPriorityTile.invoke(reader)
                    }

                    // A null fragment throws NullPointerException here, so this type is never
                    // built without its FeatureHubPriorityTile fields.
                    return Fragments(
                        featureHubPriorityTile = featureHubPriorityTile!!
                    )
                }

                /**
                 * Wraps invoke so the parser can be passed where a ResponseFieldMapper is
                 * expected.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader: ResponseReader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsFeatureHubPriorityTile {
                // The field is declared non-optional (false), and a null read throws here instead
                // of falling back to the default "FeatureHubPriorityTile".
                val __typename = reader.readString(AsFeatureHubPriorityTile.RESPONSE_FIELDS[0])!!
                // The fragment is read from the same reader as __typename, so its fields come from
                // this same response object rather than a nested one.
                val fragments = AsFeatureHubPriorityTile.Fragments.invoke(reader)

                return AsFeatureHubPriorityTile(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            /**
             * Wraps invoke for use as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsFeatureHubPriorityTile> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsFeatureHubPriorityTile.invoke(reader)
                }
            }
        }
    }

    /**
     * Holds an Episode response whose fields are carried by the EpisodePreview fragment.
     */
    data class AsEpisode(
        val __typename: String = "Episode",
        val fragments: Fragments
    ) : ItemProgram {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsEpisode.RESPONSE_FIELDS[0], __typename)
                // The fragment fields are written flat into this object after __typename,
                // mirroring how invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val episodePreview: EpisodePreview
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(episodePreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(
                    reader: ResponseReader
                ): Fragments {
                    val episodePreview = reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        EpisodePreview.invoke(reader)
                    }

                    // A null fragment throws NullPointerException here, so this type is never
                    // built without its EpisodePreview fields.
                    return Fragments(
                        episodePreview = episodePreview!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader: ResponseReader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsEpisode {
                // The field is declared non-optional, and a null read throws here instead of
                // falling back to the default "Episode".
                val __typename = reader.readString(AsEpisode.RESPONSE_FIELDS[0])!!
                val fragments = AsEpisode.Fragments.invoke(reader)

                return AsEpisode(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            /**
             * Wraps invoke for use as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsEpisode> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsEpisode.invoke(reader)
                }
            }
        }
    }

    /**
     * Holds a DynamicSectionPremieresPrograms response with an optional list of items.
     */
    data class AsDynamicSectionPremieresPrograms(
        val __typename: String = "DynamicSectionPremieresPrograms",
        val items: List<Item2>?
    ) : ScreenItemScreenItem {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[0], __typename)
                // The element type is non-null, so the !! below holds for any list built through
                // invoke; a null list writes no elements.
                writer.writeList(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[1], items) { value: List<Item2?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    value?.forEach { value: Item2? ->
                        listItemWriter.writeObject(value!!.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "items",
                    "items",
                    null,
                    true,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsDynamicSectionPremieresPrograms {
                val __typename = reader.readString(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[0])!!
                // The list is declared optional (true), so a missing "items" stays null, and each
                // element is built from its own nested object reader.
                val items = reader.readList<Item2>(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject<Item2> { reader: ResponseReader ->
                        Item2.invoke(reader)
                    }
                }

                return AsDynamicSectionPremieresPrograms(
                    __typename = __typename,
                    items = items
                )
            }

            /**
             * Wraps invoke for use as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsDynamicSectionPremieresPrograms> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsDynamicSectionPremieresPrograms.invoke(reader)
                }
            }
        }
    }

}
