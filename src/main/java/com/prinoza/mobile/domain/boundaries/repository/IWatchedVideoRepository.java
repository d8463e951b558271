package com.prinoza.mobile.domain.boundaries.repository;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

import z.b.p_2;

/**
 * A repository for retrieving watched video data.
 */
public interface IWatchedVideoRepository {

    p_2<List<VideoEntity>> getWatchedLongFormVideos();

    /**
     * Typed as Object, so callers must check the runtime type of the parent.
     */
    Object getParentFor(VideoEntity video);
}
