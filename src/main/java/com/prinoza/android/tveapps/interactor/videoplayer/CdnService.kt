/*
 * Builds playback URLs by appending assetTypes and switch query parameters, taken either from
 * fixed fallback values or from entries of a Cdn's custom map. With fallback set, the public
 * applyToUrl emits one fallback URL; otherwise each value from api.b() is mapped through the
 * private applyToUrl, whose custom-map keys come from config. getDfpDaiDlid reads one custom value
 * from the first emission.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import com.prinoza.android.tveapps.data.cedexis.Cdn
import com.prinoza.mobile.domain.entities.video.VideoUrl
import graphql.core.model.CdnDecision
import graphql.core.model.ContentType
import graphql.core.model.Video
import m.a.a.a.h.d.a as CdnApi
import z.b.p_2 as Observable
import z.b.y as Single

class CdnService(private val api: CdnApi, private val config: CdnDecision) {

    private fun applyToFallbackUrl(videoEntity: Video): VideoUrl {
        val url = videoEntity.publicUrl
        // Example: "h/v.m3u8" becomes "h/v.m3u8?assetTypes=high_video_s3&switch=hls_high_fastly".
        val modifiedUrl = "$url${connectorFor(url)}" +
                String.format("%s=%s&%s=%s",
                    ASSET_TYPES_QUERY_KEY, FALLBACK_URL_ASSET_TYPE,
                    SWITCH_QUERY_KEY, FALLBACK_URL_SWITCH_KEY)
        return VideoUrl(modifiedUrl, "")
    }

    private fun applyToUrl(cdnEntity: Cdn, videoEntity: Video): VideoUrl {
        val isLive = videoEntity.contentType == ContentType.LIVE
        val url = videoEntity.publicUrl
        val modifiedUrl = "$url${connectorFor(url)}${customCdnQueryParams(cdnEntity)}"
        // Live streams keep their original URL
        return VideoUrl(if (isLive) url else modifiedUrl, cdnEntity.provider)
    }

    private fun connectorFor(url: String?): String {
        // Joins with "&" when the URL already has a query, else starts one with "?"; a null URL
        // throws.
        return if (!url!!.contains("?")) "?" else "&"
    }

    private fun customCdnQueryParams(cdnEntity: Cdn): String {
        // custom must be non-null here or the !! throws.
        val assetTypes = cdnEntity.custom!![config.assetTypesKey]
        val switch = cdnEntity.custom[config.switchKey]
        return String.format(
            "%s=%s&%s=%s",
            ASSET_TYPES_QUERY_KEY, assetTypes,
            SWITCH_QUERY_KEY, switch
        )
    }

    fun applyToUrl(videoEntity: Video, fallback: Boolean): Observable<VideoUrl> {
        return if (fallback) {
            Observable.just(applyToFallbackUrl(videoEntity))
        } else api.b().map { cdnEntity ->
            applyToUrl(cdnEntity, videoEntity)
        }
    }

    fun getDfpDaiDlid(): Single<String> {
        // Only the first emission is used; a missing value or any error yields an empty string.
        return api.b()
            .firstOrError()
            .map { (_, _, custom) -> custom?.get(DFP_DAI_DAI_DLID_VALUE) ?: "" }
            .onErrorReturn { "" }
    }

    companion object {
        private const val FALLBACK_URL_SWITCH_KEY = "hls_high_fastly"
        private const val FALLBACK_URL_ASSET_TYPE = "high_video_s3"
        private const val ASSET_TYPES_QUERY_KEY = "assetTypes"
        private const val SWITCH_QUERY_KEY = "switch"
        private const val DFP_DAI_DAI_DLID_VALUE = "hls_dfpdai_dlid"
    }
}
