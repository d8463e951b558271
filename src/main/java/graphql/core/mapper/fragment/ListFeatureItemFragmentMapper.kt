/*
 * Converts a ListFeatureItem GraphQL fragment into the app's ListFeatureItem model. invoke keeps
 * the id, leaves the second field null and passes the doc to mapDocFeature. mapDocFeature copies
 * the id, title and raw feature type, then passes the feature detail to mapFeatureDetail.
 * mapFeatureDetail chooses one of eight injected fragment mappers from the __typename string and
 * returns that mapper's result.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem

import graphql.core.mapper.Mapper
import graphql.core.model.Feature
import graphql.core.model.FeatureDetail
import graphql.core.model.ListFeatureItem as ListFeatureItemModel

/**
 * Each injected mapper handles exactly one feature detail type and is called only from
 * mapFeatureDetail.
 */
class ListFeatureItemFragmentMapper(
    private val featureSeriesFragmentMapper: FeatureSeriesFragmentMapper,
    private val featurePriorityFragmentMapper: FeaturePriorityFragmentMapper,
    private val featureSpecialFragmentMapper: FeatureSpecialFragmentMapper,
    private val featureVideoFragmentMapper: FeatureVideoFragmentMapper,
    private val featureMovieFragmentMapper: FeatureMovieFragmentMapper,
    private val featureEpisodeFragmentMapper: FeatureEpisodeFragmentMapper,
    private val featureMVPDMessagingFragmentMapper: FeatureMVPDMessagingFragmentMapper,
    private val featureHubPriorityTileFragmentMapper: FeatureHubPriorityTileFragmentMapper

) : Mapper<ListFeatureItem, ListFeatureItemModel> {

    override fun invoke(model: ListFeatureItem): ListFeatureItemModel {
        return ListFeatureItemModel(
            model.id,
            null,
            mapDocFeature(model.doc)
        )
    }

    /**
     * A null doc gives a null Feature, and a null feature_type gives a null type string.
     */
    private fun mapDocFeature(feature: ListFeatureItem.Doc?): Feature? {
        return feature?.let {
            Feature(
                it.id,
                it.title,
                it.feature_type?.rawValue,
                mapFeatureDetail(it.featureDetail)
            )
        }
    }

    private fun mapFeatureDetail(featureDetail: ListFeatureItem.FeatureDetail?): FeatureDetail? {
        // A null featureDetail makes __typename null and falls to the else branch. Matching is
        // exact and case-sensitive, so "FeatureMovie" goes to the movie mapper while
        // "featureMovie" returns null.
        return when (featureDetail?.__typename) {
            "FeatureMVPDMessaging" -> featureDetail?.asFeatureMVPDMessaging?.fragments?.featureMVPDMessaging?.let {
                featureMVPDMessagingFragmentMapper(it)
            }
            "FeaturePriority" -> featureDetail?.asFeaturePriority?.fragments?.featurePriority?.let {
                featurePriorityFragmentMapper(it)
            }
            "FeatureSpecial" -> featureDetail?.asFeatureSpecial?.fragments?.featureSpecial?.let {
                featureSpecialFragmentMapper(it)
            }
            "FeatureSeries" -> featureDetail?.asFeatureSeries?.fragments?.featureSeries?.let {
                featureSeriesFragmentMapper(it)
            }
            "FeatureEpisode" -> featureDetail?.asFeatureEpisode?.fragments?.featureEpisode?.let {
                featureEpisodeFragmentMapper(it)
            }
            "FeatureHubPriorityTile" -> featureDetail?.asFeatureHubPriorityTile?.fragments?.featureHubPriorityTile?.let {
                featureHubPriorityTileFragmentMapper(it)
            }
            "FeatureMovie" -> featureDetail?.asFeatureMovie?.fragments?.featureMovie?.let {
                featureMovieFragmentMapper(it)
            }
            "FeatureVideo" -> featureDetail?.asFeatureVideo?.fragments?.featureVideo?.let {
                featureVideoFragmentMapper(it)
            }
            else -> null
        }
    }
}
