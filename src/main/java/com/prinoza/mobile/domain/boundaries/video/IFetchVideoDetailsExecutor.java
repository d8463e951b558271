package com.prinoza.mobile.domain.boundaries.video;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * Get video details executor
 */

public interface IFetchVideoDetailsExecutor {
    /**
     * Fetches the videos for given PID
     *
     * @param videoPID a valid video pid
     * @return an observable of list of video entities {@link VideoEntity}
     */
    Observable<List<VideoEntity>> getVideosForPID(final String videoPID);

    /**
     * Fetches the video (special, full episode, or alternate video) for given ID
     *
     * @param videoID a valid video ID
     * @return an observable of video entity {@link VideoEntity}
     */
    Observable<VideoEntity> getVideoForSpecial(final String videoID);

    /**
     * Fetches the video for given video ID
     *
     * @param videoID a valid video ID
     * @return an observable of video entity {@link VideoEntity}
     */
    Observable<VideoEntity> getVideoDetailsForID(final String videoID);
}
