/*
 * Declares access to watched long-form videos as an Observable of lists, and a parent lookup for a
 * given video.
 */
package com.prinoza.mobile.domain.boundaries.repository;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * A repository for retrieving watched video data.
 */
public interface IWatchedVideoRepository {

    Observable<List<VideoEntity>> getWatchedLongFormVideos();

    /**
     * Returns Object rather than a typed parent, so callers must check or cast the result
     * themselves.
     */
    Object getParentFor(VideoEntity video);
}
