package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a video list: the JSON "doc" object is the video itself.
 */
public class VideoListItem {

    @Expose
    @SerializedName("doc")
    private Video videoItem;

    public Video getVideoItem() {
        return videoItem;
    }
}
