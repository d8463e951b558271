/*
 * Wraps saving a video as a use case: buildUseCase returns an Observable that runs nothing until
 * subscribed, then saves the argument through the repository and emits that same video.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import com.prinoza.android.tveapps.app.k0.c.VideoRepository
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.UseCase
import graphql.core.model.Video
import z.b.Observable

class SaveVideoUseCase(
    executor: ThreadExecutor,
    thread: PostExecutionThread,
    private val videoRepository: VideoRepository
) :
    UseCase<Video, Video>(executor, thread) {

    override fun buildUseCase(argument: Video): Observable<Video> {
        return Observable.fromCallable {
            videoRepository.save(argument)
            argument
        }
    }
}
