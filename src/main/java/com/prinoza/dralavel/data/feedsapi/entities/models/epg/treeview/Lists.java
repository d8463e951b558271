package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

public class Lists {

    @a
    @c("curated_list")
    private List<ServerList> serverList = null;

    @a
    @c("season_preview")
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
