/*
 * Turns app analytics events into calls on an AltaVexAnalyticClient and keeps only the state
 * needed between events. An ExoPlayerInit event stores the player weakly, a later
 * VideoSessionStart hands it to the client, and ExoPlayerRelease clears it and ends the session.
 * VideoSessionStart reads the URL, ids, title and flags from the event's property list and builds
 * a ContentMetadata from the other properties before starting the session. Ad events pass the IMA
 * stream manager, the ads loader or the end of an ad break to the client, and every other event
 * and all user properties are ignored.
 */
package com.prinoza.android.tveapps.analytics.altavex

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.AltaVexParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.google.android.exoplayer2.ExoPlayer
import com.altavex.qubit.ep.ContentMetadata
import java.lang.ref.WeakReference

class AltaVexAnalytic(params: AltaVexParams, private val client: AltaVexAnalyticClient) :
    Analytic<AltaVexParams>(params) {
    /**
     * Held weakly so that this analytic does not keep a released player reachable. It stays null
     * until an ExoPlayerInit arrives, and get() can still return null later if the player has been
     * collected.
     */
    private var exoPlayer: WeakReference<ExoPlayer>? = null

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun sendEvent(event: Event) {
        when (event) {
            is Event.ExoPlayerInit -> {
                // Only the first ExoPlayer property is used. An init event without one replaces
                // any stored player with null.
                exoPlayer = event.eventProperties
                    .filterIsInstance<EventProperty.ExoPlayer>()
                    .firstOrNull()
                    ?.value
                    ?.let {
                        WeakReference(it)
                    }
                // VideoSessionStart also calls init. The implementation registers with the SDK
                // only while the SDK reports that it is unregistered, so calling init again does
                // not register a second time.
                client.init()
            }
            is Event.ExoPlayerRelease -> {
                // The reference is dropped before the session ends, so a session started after a
                // release gets a null player unless another ExoPlayerInit arrives first.
                exoPlayer = null
                client.endVideoSession()
            }
            is Event.VideoSessionStart -> {
                client.init()
                // init runs first because the client contract requires init before
                // startVideoSession.
                startVideoSession(event.eventProperties)
            }
            is Event.StreamManagerReady -> {
                // If the event has no StreamManager property, null is passed, and the client then
                // attaches no ad listeners.
                client.initStreamManager(streamManager = event.eventProperties.filterIsInstance<EventProperty.StreamManager>().firstOrNull()?.value)
            }
            is Event.AdsLoaderReady -> {
                client.initAdsLoader(adsLoader = event.eventProperties.filterIsInstance<EventProperty.AdsLoader>().firstOrNull()?.value)
            }
            is Event.AdComplete -> {
                client.reportStartAfterAdBreakEnded()
            }
            else -> Unit
        }
    }

    /**
     * User properties are not forwarded to AltaVex.
     */
    override fun <T : Any?> updateProperty(property: UserProperty<out T>) {
    }

    /**
     * Reflection exceptions thrown by the client's bridge swap are not caught here; they propagate
     * out through sendEvent.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun startVideoSession(eventProperties: List<EventProperty<*>>) {

        // Missing string properties fall back to "" and a missing live flag falls back to false.
        // isBehindWall and streamId stay null, which makes the client skip reporting them.
        val customMetadata = createContentMetadata(eventProperties)
        // Getting exoplayer instance from earlier reference
        client.startVideoSession(
            exoPlayer = exoPlayer?.get(),
            // Setting asset content URL
            url = eventProperties.filterIsInstance<EventProperty.VideoUrl>().firstOrNull()?.value
                ?: "",
            // Setting Unique Asset ID
            id = eventProperties.filterIsInstance<EventProperty.VideoId>().firstOrNull()?.value
                ?: "",
            // Setting Asset name
            title = eventProperties.filterIsInstance<EventProperty.VideoTitle>().firstOrNull()?.value
                ?: "",
            metadata = customMetadata.jsonObject,
            pplId = eventProperties.filterIsInstance<EventProperty.VideoPplId>().firstOrNull()?.value ?: "",
            isBehindWall =  eventProperties.filterIsInstance<EventProperty.IsBehindWall>().firstOrNull()?.value,
            streamId = eventProperties.filterIsInstance<EventProperty.StreamId>().firstOrNull()?.value,
            isLiveTv = eventProperties.filterIsInstance<EventProperty.IsLiveStream>().firstOrNull()?.value ?: false
        )
    }

    /**
     * Each recognised property sets one field, and a repeated type overwrites the earlier one. For
     * example, [VideoTitle("A"), VideoTitle("B")] gives assetName "B", while startVideoSession
     * takes the title from firstOrNull and sends "A". VideoContentType contributes its inner
     * value, and unrecognised properties are skipped.
     */
    private fun createContentMetadata(eventProperties: List<EventProperty<*>>): ContentMetadata {
        val customMetadata = ContentMetadata()
        eventProperties.forEach {
            when (it) {
                is EventProperty.ShowName -> customMetadata.seriesTitle = it.value
                is EventProperty.SeasonNumber -> customMetadata.season = it.value
                is EventProperty.EpisodeNumber -> customMetadata.episodeNumber = it.value
                is EventProperty.VideoTitle -> customMetadata.assetName = it.value
                is EventProperty.VideoContentType -> customMetadata.contentType = it.value.value
                is EventProperty.VideoId -> customMetadata.videoId = it.value
                is EventProperty.ProgramId -> customMetadata.assetId = it.value
                else -> {
                }
            }
        }
        return customMetadata
    }
}
