package com.prinoza.mobile.domain.boundaries.cdn;

import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoUrl;

import z.b.p_2;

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
    p_2<VideoUrl> applyToUrl(VideoEntity videoEntity);
}
