package com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a curated playlist: only the id of the episode it points at.
 */
public class PlaylistItem {

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
