/*
 * Gson model of a named list with an id, a title, a display title and two VideoListItem lists read
 * from different keys, "videoListItems" and "list". Nothing here merges the two lists. A feed may
 * fill either one, both or neither, and each absent list stays null.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerList {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Uses the snake_case key "display_title", the same key Playlist uses.
     */
    @Expose
    @SerializedName("display_title")
    private String displayTitle;

    @Expose
    @SerializedName("videoListItems")
    private List<VideoListItem> videoListItems = null;

    /**
     * The field videoList maps to the key "list", while videoListItems keeps its own name as its
     * key. Changing either annotation stops that list from being filled.
     */
    @Expose
    @SerializedName("list")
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
