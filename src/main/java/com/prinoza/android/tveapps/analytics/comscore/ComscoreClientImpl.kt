/*
 * Implements ComscoreClient on the comScore SDK. Construction adds the publisher and app name to
 * the global configuration and starts the SDK. Page views go to Analytics. Every playback call
 * goes to one StreamingAnalytics instance that this object keeps for its lifetime.
 */
package com.prinoza.android.tveapps.analytics.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.prinoza.android.tveapps.analytics.data.ComscoreParams

/**
 * comScore SDK client: registers the publisher and starts the SDK on creation.
 */
class ComscoreClientImpl(params: ComscoreParams, context: Context) : ComscoreClient {
    /**
     * Built on the first playback call, so an instance that only sends page views never creates
     * it; every later session reuses this same object.
     */
    private val streamingAnalytics by lazy { StreamingAnalytics() }

    /**
     * Runs once per instance; the configuration is filled in before start, so the started SDK
     * already knows the publisher.
     */
    init {
        Analytics.getConfiguration().apply {
            addClient(PublisherConfiguration.Builder().publisherId(params.publisherId).build())
            setApplicationName(params.appName)
        }
        Analytics.start(context.applicationContext)
    }

    override fun notifyViewEvent(labels: Map<String, String>) = Analytics.notifyViewEvent(labels)

    override fun createPlaybackSession(videoId: String, programTitle: String, episodeTitle: String, lengthMillis: Long) {
        // Each call opens a new session on the shared instance before attaching metadata, so the
        // metadata describes the newly opened stream.
        streamingAnalytics.createPlaybackSession()
        streamingAnalytics.setMetadata(
            ContentMetadata.Builder()
                .uniqueId(videoId)
                .programTitle(programTitle)
                .episodeTitle(episodeTitle)
                .length(lengthMillis)
                .build()
        )
    }

    override fun notifyPlay() = streamingAnalytics.notifyPlay()

    override fun notifyPause() = streamingAnalytics.notifyPause()

    override fun notifyEnd() = streamingAnalytics.notifyEnd()
}
