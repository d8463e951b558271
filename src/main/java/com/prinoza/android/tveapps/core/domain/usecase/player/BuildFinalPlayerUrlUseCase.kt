/*
 * Turns a player request into the final signed playlist URL. run first derives an initial URL by
 * copying the request URL's originpath query value onto the video's public URL as dfp_op. It then
 * adds assetTypes and switch parameters, taken from the first CDN in the CdnResponse or from fixed
 * fallback values. Next it appends the manifest, format, optional auth and restriction parameters
 * and signs the result. Finally the signed URL goes to PlaylistUrlExtractor. The steps run in that
 * order because the signature covers every parameter added before it.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootParams
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import timber.log.Timber

class BuildFinalPlayerUrlUseCase(
    private val playlistUrlExtractor: PlaylistUrlExtractor,
    private val videoSignatureGenerator: VideoSignatureGenerator,
    private val getConfigUseCase: GetConfigUseCase,
    private val mrssMapper: MrssMapper,
    private val authRepository: AuthRepository<User>,
    private val troubleshootingManager: TroubleshootingLogManager
) : UseCase<BuildFinalPlayerUrlUseCase.Params, String>() {

    override suspend fun run(params: Params): String {
        // An empty result means the request URL lacked a usable originpath, which routes the next
        // step to the fallback path.
        val initialUrl = formatInitialUrl(params.url, params.video)
        val cdnUrl = getCdnUrlWithCdnParams(
            initialUrl,
            params.video.publicUrl ?: "",
            params.withAds,
            params.video.supportAudioDescription,
            params.cdnResponse,
            initialUrl.isEmpty()
        )
        Timber.d("initial url - $initialUrl, cdnUrl - $cdnUrl")

        // The token is fetched after the CDN URL is built but before signing, because it must be
        // inside the signed parameters.
        val token = getToken(params.video)
        troubleshootingManager.logParams(TroubleshootParams.AuthZRequest(token))
        val signedUrl = appendSignatureQueryParameters(
            cdnUrl,
            token,
            params.video.restrictionId
        )
        // A null from the extractor is turned into a RuntimeException, so callers never receive an
        // empty URL.
        return playlistUrlExtractor.extractFrom(signedUrl) ?: run {
            Timber.e("url extraction failed")
            throw RuntimeException("Video url is null")
        }
    }

    private suspend fun getToken(video: VideoDetails): String {
        // For videos that are not behind the wall, the sentinel is returned without calling the
        // auth repository, and signing then omits the auth parameter.
        return if (!video.isBehindWall) {
            UNDEFINED_TOKEN
        } else {
            // For walled videos, the MRSS built from the video is exchanged for a media token
            // through the auth repository.
            val mrss = mrssMapper(video)
            Timber.d("get token with mrssString - $mrss")
            authRepository.getMediaToken(mrss)
        }
    }

    @VisibleForTesting
    internal suspend fun getCdnUrlWithCdnParams(
        videoPublicUrl: String,
        fallbackUrl: String,
        withAds: Boolean,
        vdsEnabled: Boolean,
        cdnResponse: CdnResponse,
        useFallbackUrl: Boolean
    ): String {
        // Any failure on the CDN path, such as getValue on a missing key, is logged and answered
        // with the fixed fallback parameters. A broken CDN entry therefore still yields a URL.
        return try {
            if (useFallbackUrl) {
                // case when the initial url could not be formatted
                appendFallbackCdnQueryParams(fallbackUrl, vdsEnabled)
            } else {
                appendCdnQueryParams(cdnResponse, videoPublicUrl, withAds, vdsEnabled)
            }
        } catch (error: Throwable) {
            Timber.e(error)
            appendFallbackCdnQueryParams(fallbackUrl, vdsEnabled)
        }
    }

    private suspend fun appendCdnQueryParams(
        cdnResponse: CdnResponse,
        videoPublicUrl: String,
        withAds: Boolean,
        vdsEnabled: Boolean
    ): String {
        // With no CDN entries, the URL is returned with no CDN parameters.
        return cdnResponse.cdns.firstOrNull()?.let { cdn ->
            val cdnDecision = getConfigUseCase(Unit).getSafeData()?.vendor?.cdnDecision
            val custom = cdn.custom.orEmpty()
            val assetTypeKey = cdnDecision?.assetTypesKey
            // The asset type is looked up in the CDN's custom map under the configured key, or
            // under an empty key when none is configured. It defaults to the medium fallback when
            // absent.
            val assetType = custom[assetTypeKey ?: ""] ?: FALLBACK_ASSET_TYPE

            // Audio description picks a fixed switch key, dfpdai with ads and vds without.
            // Otherwise the configured key is used. Example: custom {"hls_high_switchval":"s1"}
            // with no matching key gives switch s1.
            val switchKey = when {
                vdsEnabled -> if (withAds) "hls_dfpdai_switchval" else "hls_vds_switchval"
                else -> cdnDecision?.switchKey ?: ""
            }
            // getValue throws when even the default key is missing, and getCdnUrlWithCdnParams
            // catches that.
            val switch = custom[switchKey] ?: custom.getValue("hls_high_switchval")
            buildUrlWithCdnParams(videoPublicUrl, assetType, switch)
        } ?: videoPublicUrl
    }

    private fun appendFallbackCdnQueryParams(
        videoPublicUrl: String, vdsEnabled: Boolean
    ): String {
        val switch = when {
            vdsEnabled -> FALLBACK_URL_VDS_SWITCH_VALUE
            else -> FALLBACK_URL_SWITCH_VALUE
        }
        return buildUrlWithCdnParams(videoPublicUrl, FALLBACK_URL_ASSET_TYPE_VALUE, switch)
    }

    private fun buildUrlWithCdnParams(videoPublicUrl: String, assetType: String, switch: String): String {
        return "${addConnector(videoPublicUrl)}$ASSET_TYPES_QUERY_KEY=$assetType&$SWITCH_QUERY_KEY=$switch"
            .also { Timber.d("vide url >>> $it") }
    }

    private fun addConnector(url: String): String {
        return if (url.contains("?")) "$url&" else "$url?"
    }

    private fun appendSignatureQueryParameters(
        videoUrl: String,
        token: String,
        restriction: Int?
    ): String {
        // Any "mbr=true" text is removed before the fixed manifest and format parameters are
        // appended.
        val builder = Uri.parse(videoUrl.replace("mbr=true", ""))
            .buildUpon()
            .appendQueryParameter("manifest", "m3u")
            .appendQueryParameter("format", "redirect")

        if (token != UNDEFINED_TOKEN) {
            builder.appendQueryParameter("auth", token)
        }

        restriction?.let {
            builder.appendQueryParameter("restriction", restriction.toString())
        }

        val unsignedUrl = builder.build().toString()
        // The signature is computed over the full unsigned URL, so sig must be appended afterwards
        // and nothing may be added after it.
        val signature = videoSignatureGenerator.generate(unsignedUrl, true)
        troubleshootingManager.logParams(TroubleshootParams.SignatureRequest(signature))
        return Uri.parse(unsignedUrl)
            .buildUpon()
            .appendQueryParameter("sig", signature)
            .build()
            .toString()
    }

    @VisibleForTesting
    internal fun formatInitialUrl(url: String, video: VideoDetails): String {
        // An unparseable URL or a missing originpath gives an empty string, which selects the
        // fallback path in run.
        val op = url.toHttpUrlOrNull()?.queryParameter("originpath") ?: return ""
        return if (op.isNotEmpty()) {
            video.publicUrl?.let {
                it.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addEncodedQueryParameter("dfp_op", op)
                    ?.build()?.toString() ?: url
            } ?: url
        } else {
            ""
        }
    }

    companion object {
        private const val ASSET_TYPES_QUERY_KEY = "assetTypes"
        private const val SWITCH_QUERY_KEY = "switch"

        private const val FALLBACK_URL_ASSET_TYPE_VALUE = "high_video_s3"
        private const val FALLBACK_URL_SWITCH_VALUE = "hls_high_fastly"
        private const val FALLBACK_URL_VDS_SWITCH_VALUE = "hls_vds_fastly"
        private const val FALLBACK_ASSET_TYPE = "medium_video_s3"

        /**
         * This is the literal string "null", compared against the token to decide whether an auth
         * parameter is added.
         */
        private const val UNDEFINED_TOKEN = "null"
    }

    class Params(
        val url: String,
        val video: VideoDetails,
        val withAds: Boolean,
        val cdnResponse: CdnResponse
    )
}
