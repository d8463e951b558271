/*
 * Boundary that fetches one video's details by ID and emits a VideoEntity through an RxJava
 * Observable, imported as p_2.
 */
package com.prinoza.mobile.domain.boundaries.video

import com.prinoza.mobile.domain.entities.video.VideoEntity
import io.reactivex.Observable as p_2

/**
 * Fetch video boundary
 */
interface FetchVideoExecutorAPI {
    fun getVideoDetailsForID(videoId: String): p_2<VideoEntity>
}
