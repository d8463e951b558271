package com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.Collections;
import java.util.List;

public class Playlist {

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
    @c("subtitle")
    private String subtitle;

    @a
    @c("programType")
    private String programType;

    @a
    @c("programId")
    private String programId;

    @a
    @c("list")
    private List<PlaylistItem> items = Collections.emptyList();

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getId() {
        return id;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramType() {
        return programType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<PlaylistItem> items) {
        this.items = items;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Playlist{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", programType='" + programType + '\'' +
                ", programId='" + programId + '\'' +
                ", items=" + items +
                '}';
    }

}
