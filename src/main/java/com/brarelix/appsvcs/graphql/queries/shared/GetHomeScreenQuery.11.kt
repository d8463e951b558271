package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
    companion object {
        val QUERY_DOCUMENT: String = "query GetHomeScreen { __typename }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetHomeScreen"
        }
    }

    /**
     * The default __typename applies only when the object is built directly. invoke always takes
     * the value from the response.
     */
    data class FeatureDetail(
        val __typename: String = "FeatureDetail",
        val asFeaturePriority: AsFeaturePriority?,
        val asFeatureHubPriorityTile: AsFeatureHubPriorityTile?
    ) {
        /**
         * Writes __typename first, then the fragments. Only a non-null fragment supplies a
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@FeatureDetail.__typename)
            writer.writeFragment(asFeaturePriority?.marshaller())
            writer.writeFragment(asFeatureHubPriorityTile?.marshaller())
        }

        companion object {
            /**
             * Throws if the response lacks __typename, because it is read as non-null with !!.
             */
            fun invoke(reader: ResponseReader): FeatureDetail = FeatureDetail(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asFeaturePriority = reader.readFragment<AsFeaturePriority>(RESPONSE_FIELDS[1]) { reader ->
                    AsFeaturePriority.invoke(reader)
                },
                asFeatureHubPriorityTile = reader.readFragment<AsFeatureHubPriorityTile>(RESPONSE_FIELDS[2]) { reader ->
                    AsFeatureHubPriorityTile.invoke(reader)
                }
            )

            /**
             * Order is fixed: index 0 is the typename, and indices 1 and 2 are the fragments read
             * by invoke. Reordering would feed one type condition's match into the other property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FeaturePriority")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FeatureHubPriorityTile"))))
            )

            /**
             * Delegates to invoke, so reads through a mapper and direct calls parse the same way.
             */
            fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper { FeatureDetail.invoke(it) }
        }
    }

    interface FeatureDetailFeatureDetail {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * At most one as* property is set, the one whose type matches __typename. All seven are null
     * when __typename matches none of the listed types.
     */
    data class Item(
        val __typename: String = "ListItem",
        val asListFeatureItem: AsListFeatureItem?,
        val asListMovieItem: AsListMovieItem?,
        val asListVideoItem: AsListVideoItem?,
        val asListEpisodeItem: AsListEpisodeItem?,
        val asListSeriesItem: AsListSeriesItem?,
        val asListTopicItem: AsListTopicItem?,
        val asListSpecialItem: AsListSpecialItem?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
            writer.writeFragment(asListFeatureItem?.marshaller())
            writer.writeFragment(asListMovieItem?.marshaller())
            writer.writeFragment(asListVideoItem?.marshaller())
            writer.writeFragment(asListEpisodeItem?.marshaller())
            writer.writeFragment(asListSeriesItem?.marshaller())
            writer.writeFragment(asListTopicItem?.marshaller())
            writer.writeFragment(asListSpecialItem?.marshaller())
        }

        companion object {
            fun invoke(reader: ResponseReader): Item = Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asListFeatureItem = reader.readFragment<AsListFeatureItem>(RESPONSE_FIELDS[1]) { reader ->
                    AsListFeatureItem.invoke(reader)
                },
                asListMovieItem = reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[2]) { reader ->
                    AsListMovieItem.invoke(reader)
                },
                asListVideoItem = reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[3]) { reader ->
                    AsListVideoItem.invoke(reader)
                },
                asListEpisodeItem = reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[4]) { reader ->
                    AsListEpisodeItem.invoke(reader)
                },
                asListSeriesItem = reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[5]) { reader ->
                    AsListSeriesItem.invoke(reader)
                },
                asListTopicItem = reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[6]) { reader ->
                    AsListTopicItem.invoke(reader)
                },
                asListSpecialItem = reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[7]) { reader ->
                    AsListSpecialItem.invoke(reader)
                }
            )

            /**
             * Same layout as FeatureDetail: index 0 is the typename, and 1 through 7 line up with
             * the seven fragment reads in invoke. For example, index 4 is ListEpisodeItem.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))))
            )

            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { Item.invoke(it) }
        }
    }

}
