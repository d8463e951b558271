package com.prinoza.mobile.domain.boundaries.video;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import f0.b.n;

public interface FetchLiveStreamVideoDetailsExecutorAPI {
    /**
     * Unlike FetchLiveStreamVideoExecutorAPI, this one picks the stream by streamId.
     */
    n<VideoEntity> getLiveStreamVideo(String streamId);
}
