package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.VideoListItem;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.VideoTransformer;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Common video list transformer logic
 */
public class VideoListTransformer {

    /**
     * Shared with subclasses such as ListTransformer.
     */
    protected VideoTransformer videoTransformer;

    public VideoListTransformer(VideoTransformer videoTransformer) {
        this.videoTransformer = videoTransformer;
    }

    /**
     * Transforms list of video items from <em>Feeds EPG</em> model to universal video representation
     * @param epgVideoListItems video list items of the <em>Feeds EPG</em> domain model
     * @return universal video representation
     */
    protected List<VideoEntity> transformVideoList(List<VideoListItem> epgVideoListItems) {
        // A null input gives an empty list rather than null.
        if (epgVideoListItems == null) {
            return new ArrayList<>(0);
        }

        VideoEntity videoEntity;
        List<VideoEntity> videoEntities = new ArrayList<>(epgVideoListItems.size());

        for (VideoListItem videoListItem : epgVideoListItems) {
            // VideoTransformer returns null for null, expired or empty-id videos. Those are
            // skipped, so the output can be shorter than the input, and order is kept.
            videoEntity = videoTransformer.transform(videoListItem.getVideoItem());
            if (videoEntity != null) {
                videoEntities.add(videoEntity);
            }
        }

        return videoEntities;
    }
}
