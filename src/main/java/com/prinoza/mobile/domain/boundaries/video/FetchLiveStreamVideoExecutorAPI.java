/*
 * Boundary that emits a live stream video entity and takes no argument.
 */
package com.prinoza.mobile.domain.boundaries.video;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.Observable;

public interface FetchLiveStreamVideoExecutorAPI {
    Observable<VideoEntity> getLiveStreamVideo();
}
