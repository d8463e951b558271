/*
 * Resolves a playable playlist URL for a Video. It first gets an auth token, or a placeholder for
 * videos outside the paywall, and URL-encodes it. It then walks the CDN candidates from CdnService
 * in order, signing each URL and extracting its playlist. execute runs the chain on the thread
 * executor and delivers results on the post-execution scheduler. A candidate that fails with
 * anything other than VideoExtractException is skipped. If no candidate yields a URL, a generic
 * error is emitted.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import com.prinoza.mobile.domain.boundaries.video.IPlaylistUrlExtractor
import com.prinoza.mobile.domain.boundaries.video.IVideoSignatureGenerator
import com.prinoza.mobile.domain.boundaries.video.VideoExtractException
import com.prinoza.mobile.domain.entities.video.VideoUrl
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import graphql.core.model.Video
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import mobile.android.app.domain.interactors.auth.AuthorizeUseCase

class GetVideoUrlUseCase(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val authorizeUseCase: AuthorizeUseCase,
    private val signatureGenerator: IVideoSignatureGenerator,
    private val playlistUrlExtractor: IPlaylistUrlExtractor,
    private val cdnService: CdnService
) {

    /**
     * take(1) stops at the first candidate whose playlist extracted, and switchIfEmpty turns an
     * exhausted candidate list into an error.
     */
    private fun buildUseCase(video: Video, isFallbackUrl: Boolean): Observable<VideoUrl> =
        getToken(video)
            .observeOn(Schedulers.from(threadExecutor))
            .flatMap(this::encodeToken)
            .flatMap { token -> getCdnUrl(video, token, isFallbackUrl) }
            .take(1)
            .switchIfEmpty(Observable.error(Throwable("Sorry, it looks like something went wrong. Check back later and try again.")))

    private fun encodeToken(token: String): Observable<String> {
        // The placeholder passes through unencoded so getSignedUrl can still recognize it by
        // equality.
        return Observable.fromCallable { if (token != UNDEFINED_TOKEN) URLEncoder.encode(token, "utf-8") else token }
    }

    private fun getCdnUrl(videoEntity: Video, token: String, isFallbackUrl: Boolean): Observable<VideoUrl> {

        // concatMap tries candidates strictly one after another, so an earlier CDN entry always
        // wins over a later one that would also succeed.
        return cdnService
            .applyToUrl(videoEntity, isFallbackUrl)
            .concatMap { url ->
                playlistUrlExtractor
                    .extractFrom(getSignedUrl(url.videoUrl, token, videoEntity.restrictionId))
                    .map { VideoUrl(it, url.cdnProvider) }
                    .toObservable()
                    .onErrorResumeNext { throwable: Throwable ->
                        when (throwable) {
                            is VideoExtractException -> Observable.error(throwable)
                            else -> Observable.empty()
                        }
                    }
            }
    }

    private fun getSignedUrl(videoUrl: String, token: String, restriction: Int?): String {
        // The signature covers the stripped URL plus the manifest, format, auth and restriction
        // parameters, but sig is inserted before auth; e.g. token abc and restriction 3 sign
        // "...&manifest=m3u&format=redirect&auth=abc&restriction=3" and return
        // "...&format=redirect&sig=S&auth=abc&restriction=3".
        var signedUrl = videoUrl.replace("mbr=true", "")
        val authInjection = if (token != UNDEFINED_TOKEN) "&auth=$token" else ""
        val restrictionInjection = if (restriction != null) "&restriction=$restriction" else ""

        val signature = signatureGenerator.generate(
            signedUrl + "&manifest=m3u&format=redirect" + authInjection + restrictionInjection,
            true
        )

        signedUrl += "&manifest=m3u&format=redirect&sig=$signature$authInjection$restrictionInjection"

        return signedUrl
    }

    private fun getToken(video: Video): Observable<String> {
        // Only videos explicitly outside the paywall are played without an auth token
        return if (video.isBehindWall != false) {
            authorizeUseCase.execute(video).map { it.token }
        } else {
            Observable.just(UNDEFINED_TOKEN)
        }
    }

    fun execute(video: Video, isFallbackUrl: Boolean = false): Observable<VideoUrl> {
        return buildUseCase(video, isFallbackUrl)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.scheduler)
    }

    companion object {
        /**
         * A token equal to this text is treated as absent: it is neither encoded nor added as an
         * auth parameter.
         */
        private const val UNDEFINED_TOKEN = "null"
    }

}
