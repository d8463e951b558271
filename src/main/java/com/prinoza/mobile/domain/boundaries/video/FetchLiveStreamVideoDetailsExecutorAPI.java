/*
 * Boundary that emits the video entity for the live stream chosen by a stream id.
 */
package com.prinoza.mobile.domain.boundaries.video;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.Observable;

public interface FetchLiveStreamVideoDetailsExecutorAPI {
    Observable<VideoEntity> getLiveStreamVideo(String streamId);
}
