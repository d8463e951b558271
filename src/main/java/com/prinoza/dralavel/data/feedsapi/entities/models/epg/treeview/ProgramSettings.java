/*
 * Gson model of two ordering settings for a program, each kept as the raw string from the feed.
 * The strings are not parsed or validated, and absent keys leave them null. Any code that uses
 * them must handle null and values it does not recognise.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramSettings {

    @Expose
    @SerializedName("latestSeasonEpisodeOrder")
    private String latestSeasonEpisodeOrder;

    @Expose
    @SerializedName("seasonDisplayOrder")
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
