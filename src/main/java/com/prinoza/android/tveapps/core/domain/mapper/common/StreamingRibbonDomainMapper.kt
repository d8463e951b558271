/*
 * Turns a nullable list of GraphQL list maps into domain StreamingRibbon objects. invoke keeps
 * only ListMapStreamingRibbon entries, reads the first ListFeatureItem document of each, and uses
 * its feature type to choose one of two private builders. Entries whose type is neither a
 * streaming ribbon nor a link, or whose detail is missing or of another class, add nothing.
 * mapStreamingRibbon sets the navigation target from the doc type, while mapLinkRibbon builds a
 * LINK ribbon with empty identifiers and an UNKNOWN target. Output order follows input order.
 */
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

class StreamingRibbonDomainMapper :
    DomainMapper<List<ListMap?>?, List<StreamingRibbon>> {
    /**
     * Returns a new list on each call; a null input gives an empty list, and null elements drop
     * out through filterIsInstance.
     */
    override fun invoke(model: List<ListMap?>?): List<StreamingRibbon> {
        val resultItems = mutableListOf<StreamingRibbon>()

        if(model == null)
            return resultItems

        // Only the first ListFeatureItem in a ribbon's items is used and later ones are ignored; a
        // ribbon with none gets type UNDEFINED and is dropped.
        model.filterIsInstance<ListMapStreamingRibbon>().forEach { item ->
            val feature = item.doc?.items
                ?.filterIsInstance(ListFeatureItem::class.java)
                ?.firstOrNull()?.doc
            val featureType = feature?.featureType2 ?: FeatureType.UNDEFINED

            when (featureType) {
                // The safe cast turns a featureDetail of another class into null, so
                // mapStreamingRibbon returns null and nothing is added.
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

        // Identifiers start as null here, and every branch below replaces id, slug and target, so
        // a returned ribbon never keeps these nulls.
        val base = StreamingRibbon(
            mobileImageUrl = model.mobileImageUrl,
            text = model.text,
            imageUrl = model.imageUrl,
            id = null,
            slug = null,
            target = null,
            type = RibbonType.STREAMING_RIBBON,
            analyticInfo = AnalyticInfo.EMPTY
        )

        // Each known doc subtype copies its id, slug and title into the ribbon and picks the
        // matching target; for example, a MovieRibbon gives target MOVIE with targetTitle set to
        // that doc's title.
        return when (val d = model.doc) {
            is DocStreamingRibbonType.ScreenRibbon ->
                base.copy(
                    id = d.id,
                    slug = d.slug,
                    target = StreamingRibbonTargetType.HUB,
                    analyticInfo = base.analyticInfo.copy(targetTitle = d.title)
                )

            is DocStreamingRibbonType.MovieRibbon ->
                base.copy(
                    id = d.id,
                    slug = d.slug,
                    target = StreamingRibbonTargetType.MOVIE,
                    analyticInfo = base.analyticInfo.copy(targetTitle = d.title)
                )

            is DocStreamingRibbonType.SeriesRibbon ->
                base.copy(
                    id = d.id,
                    slug = d.slug,
                    target = StreamingRibbonTargetType.SERIES,
                    analyticInfo = base.analyticInfo.copy(targetTitle = d.title)
                )

            is DocStreamingRibbonType.SpecialRibbon ->
                base.copy(
                    id = d.id,
                    slug = d.slug,
                    target = StreamingRibbonTargetType.SPECIAL,
                    analyticInfo = base.analyticInfo.copy(targetTitle = d.title)
                )
            // Unknown or absent docs give empty strings instead of null and leave analyticInfo as
            // EMPTY.
            DocStreamingRibbonType.UnknownStreamingRibbonType, null -> {
                base.copy(id = "", slug = "", target = StreamingRibbonTargetType.UNKNOWN)
            }
        }
    }

    private fun mapLinkRibbon(
        model: FeatureLink?
    ): StreamingRibbon? {
        if (model == null) return null
        // Missing image objects, URLs or title become empty strings; analyticInfo is not passed
        // here.
        return StreamingRibbon(
            mobileImageUrl = model.mobileImageUrl?.url ?: "",
            imageUrl = model.ctvImageUrl?.url ?: "",
            text = model.title ?: "",
            id = "",
            slug = "",
            target = StreamingRibbonTargetType.UNKNOWN,
            type = RibbonType.LINK,
        )
    }

}
