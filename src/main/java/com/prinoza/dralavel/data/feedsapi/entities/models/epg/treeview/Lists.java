/*
 * Gson model of a season's "Lists" object, holding two ServerList collections read from
 * "curated_list" and "season_preview". Both default to null, so an absent key reads as null rather
 * than empty, unlike the empty default in PlaylistLists.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lists {

    /**
     * The field name serverList differs from its JSON key "curated_list".
     */
    @Expose
    @SerializedName("curated_list")
    private List<ServerList> serverList = null;

    @Expose
    @SerializedName("season_preview")
    private List<ServerList> previewList = null;

    public List<ServerList> getPreviewList() {
        return previewList;
    }

    public List<ServerList> getServerList() {
        return serverList;
    }

    public void setPreviewList(List<ServerList> previewList) {
        this.previewList = previewList;
    }

    public void setServerList(List<ServerList> serverList) {
        this.serverList = serverList;
    }

}
