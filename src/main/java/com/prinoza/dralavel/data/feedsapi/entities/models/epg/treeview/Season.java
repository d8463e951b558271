package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.episode.Episode;
import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

public class Season {

    @a
    @c("id")
    private String id;

    @a
    @c("episodeCounts")
    private int episodeCounts;

    @a
    @c("episodeCountsValid")
    private int episodeCountsValid;

    @a
    @c("tvSeasonNumber")
    private int tvSeasonNumber;

    @a
    @c("Lists")
    private Lists lists;

    @a
    @c("Episodes")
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
