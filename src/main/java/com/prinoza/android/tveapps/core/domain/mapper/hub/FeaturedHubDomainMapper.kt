/*
 * Turns a GraphQL list feature item into a FeatureHub when its feature detail is a
 * FeatureHubPriority, and yields null for a null item or any other detail type. The title,
 * call-to-action and description have HTML stripped and default to empty strings. Tablets reuse
 * the main image for the mobile slot.
 */
package com.prinoza.android.tveapps.core.domain.mapper.hub

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.FeatureHub
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

import graphql.core.model.FeatureHubPriority
import graphql.core.model.ListFeatureItem

class FeaturedHubDomainMapper(
    private val platformProvider: PlatformProvider,
) : DomainMapper<ListFeatureItem, FeatureHub> {
    override fun invoke(model: ListFeatureItem?): FeatureHub? {
        if (model == null) {
            return null
        }

        return mapFeatureItem(model)
    }

    /**
     * The hub carries no playback target, so metaInfo is always MetaInfo.EMPTY; the URLs and the
     * status and custom text pass through unchanged and may be null.
     */
    private fun mapFeatureItem(data: ListFeatureItem): FeatureHub? =
        when (val docModel = data.doc?.featureDetail) {
            is FeatureHubPriority -> {
                FeatureHub(
                    title = docModel.title?.fromHtml().orEmpty(),
                    sponsorLogoUrl = docModel.sponsorLogoUrl,
                    hubLogoUrl = docModel.hubLogoUrl,
                    mainImageUrl = docModel.mainImageUrl,
                    mobileMainImageUrl = when (platformProvider.getPlatform()) {
                        Platform.TABLET -> docModel.mainImageUrl
                        else -> docModel.mobileMainImageUrl
                    },
                    contentStatusText = docModel.contentStatusText,
                    customText = docModel.customText,
                    cta = docModel.callToActionText?.fromHtml().orEmpty(),
                    description = docModel.description?.fromHtml().orEmpty(),
                    metaInfo = MetaInfo.EMPTY,)
            }
            else -> null
        }
}
