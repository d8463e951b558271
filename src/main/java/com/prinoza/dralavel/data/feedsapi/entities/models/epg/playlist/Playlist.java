/*
 * Gson model of a playlist: identifying strings, display metadata, the program it belongs to, and
 * its PlaylistItem entries read from the JSON key "list". The items field starts as
 * Collections.emptyList(), so getItems returns an empty list, not null, when the key is absent.
 * That default list is immutable, and calling add or remove on it throws
 * UnsupportedOperationException.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Playlist {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Unlike the camelCase keys around it, this JSON key is snake_case ("display_title").
     */
    @Expose
    @SerializedName("display_title")
    private String displayTitle;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("programType")
    private String programType;

    @Expose
    @SerializedName("programId")
    private String programId;

    /**
     * The field name items differs from the JSON key "list". An explicit JSON null still
     * overwrites the empty default with null.
     */
    @Expose
    @SerializedName("list")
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

    /**
     * Passing null here removes the non-null guarantee that getItems otherwise gives for absent
     * keys.
     */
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
        // Items are printed through List.toString, which calls each PlaylistItem's toString.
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
