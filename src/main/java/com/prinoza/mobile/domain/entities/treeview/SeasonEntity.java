/*
 * One season in the tree view, holding its number, an episode count and three lists: episodes,
 * curated lists and preview lists, the last two made of ListEntity video lists.
 */
package com.prinoza.mobile.domain.entities.treeview;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import java.util.List;

public class SeasonEntity {

    private int tvSeasonNumber;

    /**
     * Set separately rather than computed from episodeList, so it can differ from
     * episodeList.size().
     */
    private int episodeCount;

    /**
     * Unlike the list in ListEntity, these three lists start as null until set, so readers must
     * handle null.
     */
    private List<EpisodeEntity> episodeList;

    private List<ListEntity> curatedList;

    private List<ListEntity> previewList;

    public List<ListEntity> getCuratedList() {
        return curatedList;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public List<EpisodeEntity> getEpisodeList() {
        return episodeList;
    }

    public List<ListEntity> getPreviewList() {
        return previewList;
    }

    public int getTvSeasonNumber() {
        return tvSeasonNumber;
    }

    public void setCuratedList(final List<ListEntity> curatedList) {
        this.curatedList = curatedList;
    }

    public void setEpisodeCount(final int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setEpisodeList(final List<EpisodeEntity> episodeList) {
        this.episodeList = episodeList;
    }

    public void setPreviewList(final List<ListEntity> previewList) {
        this.previewList = previewList;
    }

    public void setTvSeasonNumber(final int tvSeasonNumber) {
        this.tvSeasonNumber = tvSeasonNumber;
    }

    /**
     * Leaves out episodeCount, which is therefore absent from any text built from a season.
     */
    @Override
    public String toString() {
        return "SeasonEntity{" +
                "tvSeasonNumber=" + tvSeasonNumber +
                ", episodeList=" + episodeList +
                ", curatedList=" + curatedList +
                ", previewList=" + previewList +
                '}';
    }
}
