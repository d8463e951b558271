/*
 * Named list of videos with a raw title and a separate display title; it has no equals or hashCode
 * of its own, so instances compare by identity.
 */
package com.prinoza.mobile.domain.entities.treeview;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.Collections;
import java.util.List;

public class ListEntity {

    private String title;

    private String displayTitle;

    /**
     * Defaults to the immutable empty list, so getVideoList returns null only if setVideoList was
     * given null.
     */
    private List<VideoEntity> videoList = Collections.emptyList();

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoEntity> getVideoList() {
        return videoList;
    }

    public void setDisplayTitle(final String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setVideoList(final List<VideoEntity> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "ListEntity{" +
                "title='" + title + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", videoList=" + videoList +
                '}';
    }
}
