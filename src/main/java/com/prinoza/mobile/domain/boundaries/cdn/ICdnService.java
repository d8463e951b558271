package com.prinoza.mobile.domain.boundaries.cdn;

import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoUrl;

import io.reactivex.Observable;

/**
 * One method; the result carries the changed URL apart from the given VideoEntity.
 */
public interface ICdnService {

    /**
     * Applies CDN modifications to the given VideoEntity url, returning a VideoUrl with the
     * updated URL.
     * @param videoEntity Video to modify
     * @return Video URL with CDN modifications applied
     */
    Observable<VideoUrl> applyToUrl(VideoEntity videoEntity);
}
