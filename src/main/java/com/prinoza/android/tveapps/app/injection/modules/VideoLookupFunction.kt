/*
 * Wraps ReactiveYogaService as a function from a video id to an Observable, converting the
 * continuous-play video lookup with toObservable.
 */
package com.prinoza.android.tveapps.app.injection.modules

import graphql.core.model.Video

import io.reactivex.Observable

import mobile.app.android.core.feature.yoga.ReactiveYogaService

internal class VideoLookupFunction(private val reactiveYogaService: ReactiveYogaService) : (String) -> Observable<Video> {
    override fun invoke(videoId: String): Observable<Video> {
        return reactiveYogaService.getContinuousPlayVideo(videoId).toObservable()
    }
}
