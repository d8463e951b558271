package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

public class ServerList {

    @a
    @c("id")
    private String id;

    @a
    @c("title")
    private String title;

    @a
    @c("display_title")
    private String displayTitle;

    @a
    @c("videoListItems")
    private List<VideoListItem> videoListItems = null;

    @a
    @c("list")
    private List<VideoListItem> videoList = null;

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoListItem> getVideoList() {
        return videoList;
    }

    public List<VideoListItem> getVideoListItems() {
        return videoListItems;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoList(List<VideoListItem> videoList) {
        this.videoList = videoList;
    }

    public void setVideoListItems(List<VideoListItem> videoListItems) {
        this.videoListItems = videoListItems;
    }

}
