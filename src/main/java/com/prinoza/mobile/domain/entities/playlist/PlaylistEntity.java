/*
 * Mutable record of a playlist: identifying strings, a program type and id, and a list of
 * EpisodeEntity items. It has plain getters and setters and a toString that prints every field.
 */
package com.prinoza.mobile.domain.entities.playlist;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import java.util.Collections;
import java.util.List;

public class PlaylistEntity {
    private String title;
    private String displayTitle;
    private String subtitle;
    private String id;
    /**
     * Defaults to an immutable empty list, so getItems does not return null until setItems stores
     * null. Adding to the default list throws UnsupportedOperationException.
     */
    private List<EpisodeEntity> items = Collections.emptyList();
    /**
     * programId and programType are set independently; nothing ties one to the other.
     */
    private String programId;

    private String programType;

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the given list itself, so later changes the caller makes show through getItems.
     */
    public void setItems(List<EpisodeEntity> items) {
        this.items = items;
    }

    public List<EpisodeEntity> getItems() {
        return items;
    }

    @Override
    public String toString() {
        // Prints the items through each EpisodeEntity's own toString.
        return "PlaylistItemEntity{" +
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
