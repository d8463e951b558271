/*
 * Gson model of a series-level "Lists" object holding Playlist entries under "curated_list". The
 * list defaults to an immutable empty list, so an absent key gives an empty result instead of
 * null.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.playlist.Playlist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PlaylistLists {

    /**
     * This is the same JSON key that Lists maps to ServerList, but here the elements are parsed as
     * Playlist.
     */
    @Expose
    @SerializedName("curated_list")
    private List<Playlist> curatedList = Collections.emptyList();

    public List<Playlist> getCuratedList() {
        return curatedList;
    }

    public void setCuratedList(List<Playlist> curatedList) {
        this.curatedList = curatedList;
    }

    @Override
    public String toString() {
        return "PlaylistLists{" +
                "curatedList=" + curatedList +
                '}';
    }

}
