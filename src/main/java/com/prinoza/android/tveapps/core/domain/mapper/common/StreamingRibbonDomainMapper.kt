package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import graphql.core.model.DocStreamingRibbonType
import graphql.core.model.FeatureLink
import graphql.core.model.FeatureType
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMap
import graphql.core.model.ListMapStreamingRibbon
import graphql.core.model.StreamingRibbon as StreamingRibbonModel

/**
 * Only ListMapStreamingRibbon entries are read; other ListMap entries are dropped, and output
 * order follows input order.
 */
class StreamingRibbonDomainMapper :
    DomainMapper<List<ListMap>?, List<StreamingRibbon>> {
    override fun invoke(model: List<ListMap>?): List<StreamingRibbon> {
        val resultItems = mutableListOf<StreamingRibbon>()

        // A null input gives an empty list, never null.
        if(model == null)
            return resultItems

        // Only the first ListFeatureItem in each entry's doc is used; any later feature items are
        // ignored.
        model.filterIsInstance<ListMapStreamingRibbon>().forEach { item ->
            val feature = item.doc?.items
                ?.filterIsInstance(ListFeatureItem::class.java)
                ?.firstOrNull()?.doc
            // A missing doc, feature or feature type becomes UNDEFINED, which falls into the else
            // branch and adds nothing.
            val featureType = feature?.featureType_2 ?: FeatureType.UNDEFINED

            // If featureDetail does not cast to the type the feature type expects, the cast gives
            // null and the entry is skipped.
            when (featureType) {
                FeatureType.STREAMING_RIBBON ->
                    mapStreamingRibbon(feature?.featureDetail as? StreamingRibbonModel)
                        ?.let(resultItems::add)

                FeatureType.LINK ->
                    mapLinkRibbon(feature?.featureDetail as? FeatureLink)
                        ?.let(resultItems::add)

                else -> {}
            }
        }

        return resultItems
    }

    private fun mapStreamingRibbon(
        model: StreamingRibbonModel?
    ): StreamingRibbon? {
        if (model == null) return null

        // The base leaves id, slug and target null; each doc branch below fills them along with
        // the analytics title.
        val base = StreamingRibbon(
            image = model.mobileImageUrl,
            cText = model.text,
            tvImage = model.imageUrl,
            itemId = null,
            slug = null,
            targetType = null,
            ribbonType = RibbonType.STREAMING_RIBBON,
            analyticInfo = AnalyticInfo.EMPTY
        )

        // This when is an expression with no else, so every DocStreamingRibbonType subtype needs
        // its own branch here.
        return when (val d = model.doc) {
            is DocStreamingRibbonType.ScreenRibbon ->
                base.copy(
                    itemId = d.id,
                    slug = d.slug,
                    targetType = StreamingRibbonTargetType.HUB,
                    analyticInfo = base.analyticInfo.copy(contentTitle = d.title)
                )

            is DocStreamingRibbonType.MovieRibbon ->
                base.copy(
                    itemId = d.id,
                    slug = d.slug,
                    targetType = StreamingRibbonTargetType.MOVIE,
                    analyticInfo = base.analyticInfo.copy(contentTitle = d.title)
                )

            is DocStreamingRibbonType.SeriesRibbon ->
                base.copy(
                    itemId = d.id,
                    slug = d.slug,
                    targetType = StreamingRibbonTargetType.SERIES,
                    analyticInfo = base.analyticInfo.copy(contentTitle = d.title)
                )

            is DocStreamingRibbonType.SpecialRibbon ->
                base.copy(
                    itemId = d.id,
                    slug = d.slug,
                    targetType = StreamingRibbonTargetType.SPECIAL,
                    analyticInfo = base.analyticInfo.copy(contentTitle = d.title)
                )
            // An unknown doc still yields a ribbon, with empty id and slug and analytics left
            // EMPTY.
            DocStreamingRibbonType.UnknownStreamingRibbonType -> {
                base.copy(itemId ="", slug = "", targetType = StreamingRibbonTargetType.UNKNOWN)
            }
        }
    }

    private fun mapLinkRibbon(
        model: FeatureLink?
    ): StreamingRibbon? {
        if (model == null) return null
        // Missing images or title become empty strings; analyticInfo is left to the constructor
        // default.
        return StreamingRibbon(
            image = model.mobileImageUrl?.url ?: "",
            tvImage = model.ctvImageUrl?.url ?: "",
            cText = model.title ?: "",
            itemId = "",
            slug = "",
            targetType = StreamingRibbonTargetType.UNKNOWN,
            ribbonType = RibbonType.LINK,
        )
    }

}
