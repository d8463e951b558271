package com.prinoza.mobile.domain.boundaries.repository;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

/**
 * A repository for retrieving locally saved data.
 */
public interface ILocalVideoRepository {

    void save(List<VideoEntity> videos);

    void save(VideoEntity video);

    /**
     * Saves the given video if it doesn't exist. Otherwise it just updates it.
     * @return  The VideoEntity that was saved or updated
     */
    VideoEntity saveOrUpdate(VideoEntity video);

    /**
     * Returns VideoEntity directly, not through p_2; isValid takes the same id.
     */
    VideoEntity getVideo(String id);

    boolean isValid(String id);
}
