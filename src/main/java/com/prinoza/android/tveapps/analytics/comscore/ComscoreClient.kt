package com.prinoza.android.tveapps.analytics.comscore

/**
 * comScore calls of ComscoreAnalytic: page views and one content stream at a time.
 */
interface ComscoreClient {
    fun notifyViewEvent(labels: Map<String, String>)

    fun createPlaybackSession(videoId: String, programTitle: String, episodeTitle: String, lengthMillis: Long)

    fun notifyPlay()

    fun notifyPause()

    fun notifyEnd()
}
