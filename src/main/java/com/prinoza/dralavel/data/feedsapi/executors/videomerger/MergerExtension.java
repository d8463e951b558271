package com.prinoza.dralavel.data.feedsapi.executors.videomerger;

import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.List;

/**
 * Supplies the type-specific parts VideoMerger needs: the main video type, the program id to look
 * up, and how the results are attached.
 */
public interface MergerExtension<T> {
    // The long form type used as the main video, e.g. Movie for a Movie Entity.
    VideoType longFormType();

    // program id used to look up the related videos.
    String getId(T baseEntity);

    // callback attaching the main video and the extras to the entity.
    T call(T baseEntity, VideoEntity video, List<VideoEntity> videoExtras);
}
