/*
 * Gson model of one season in the tree view: id, season number, two episode counts, a Lists object
 * of curated and preview ServerLists, and the season's Episode objects. The counts are primitive
 * ints, so missing keys read as 0. Nothing here ties either count to the size of the episodes
 * list; each value comes separately from the feed.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.episode.Episode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Season {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * episodeCounts and episodeCountsValid are stored independently, and no code here checks one
     * against the other.
     */
    @Expose
    @SerializedName("episodeCounts")
    private int episodeCounts;

    @Expose
    @SerializedName("episodeCountsValid")
    private int episodeCountsValid;

    @Expose
    @SerializedName("tvSeasonNumber")
    private int tvSeasonNumber;

    /**
     * The capitalised keys "Lists" and "Episodes" must match exactly, because Gson compares key
     * names case-sensitively.
     */
    @Expose
    @SerializedName("Lists")
    private Lists lists;

    /**
     * Stays null when "Episodes" is absent, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("Episodes")
    private List<Episode> episodes = null;

    public int getEpisodeCounts() {
        return episodeCounts;
    }

    public int getEpisodeCountsValid() {
        return episodeCountsValid;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public String getId() {
        return id;
    }

    public Lists getLists() {
        return lists;
    }

    public int getTvSeasonNumber() {
        return tvSeasonNumber;
    }

    public void setEpisodeCounts(int episodeCounts) {
        this.episodeCounts = episodeCounts;
    }

    public void setEpisodeCountsValid(int episodeCountsValid) {
        this.episodeCountsValid = episodeCountsValid;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLists(Lists lists) {
        this.lists = lists;
    }

    public void setTvSeasonNumber(int tvSeasonNumber) {
        this.tvSeasonNumber = tvSeasonNumber;
    }

}
