/*
 * Lets VideoMerger handle SpecialEntity: the special id serves as the program id for the video
 * lookup, SPECIAL is the long-form type, and the merge writes the main video and extras into the
 * given entity and returns it.
 */
package com.prinoza.dralavel.data.feedsapi.executors.videomerger;

import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.List;

public class SpecialMergerExtension implements MergerExtension<SpecialEntity> {
    @Override
    public VideoType longFormType() {
        return VideoType.SPECIAL;
    }

    @Override
    public String getId(SpecialEntity specialEntity) {
        return specialEntity.getSpecialId();
    }

    @Override
    public SpecialEntity call(SpecialEntity specialEntity, VideoEntity video, List<VideoEntity> videoExtras) {
        specialEntity.setVideo(video);
        specialEntity.setVideoExtras(videoExtras);
        return specialEntity;
    }
}
