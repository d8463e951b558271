package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.x.a;
import com.google.gson.x.c;

public class ProgramSettings {

    @a
    @c("latestSeasonEpisodeOrder")
    private String latestSeasonEpisodeOrder;

    @a
    @c("seasonDisplayOrder")
    private String seasonDisplayOrder;

    public String getLatestSeasonEpisodeOrder() {
        return latestSeasonEpisodeOrder;
    }

    public String getSeasonDisplayOrder() {
        return seasonDisplayOrder;
    }

    public void setLatestSeasonEpisodeOrder(String latestSeasonEpisodeOrder) {
        this.latestSeasonEpisodeOrder = latestSeasonEpisodeOrder;
    }

    public void setSeasonDisplayOrder(String seasonDisplayOrder) {
        this.seasonDisplayOrder = seasonDisplayOrder;
    }
}
