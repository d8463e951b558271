/*
 * Root of the tree view data for a series: it holds the series title, id, tune-in text and wall
 * flag, a list of SeasonEntity objects with their episodes and video lists, a list of playlists,
 * and a ProgramSettingsEntity that gives the Order for seasons and latest-season episodes. Every
 * part is a plain mutable holder filled through setters.
 */
package com.prinoza.mobile.domain.entities.treeview;

import com.prinoza.mobile.domain.entities.playlist.PlaylistEntity;

import java.util.List;

/**
 * A combined entity made up of seasons (containing episodes/curated lists/previews) as well
 * as playlists.
 */
public class TreeviewSeriesEntity {

    private String title;

    private String tuneInInfo;

    private boolean isBehindWall;

    private String id;

    /**
     * Both this list and playlists stay null until set.
     */
    private List<SeasonEntity> seasons;

    private List<PlaylistEntity> playlists;

    /**
     * Starts as a fresh settings object with both orders ASCENDING, so getProgramSettingsEntity
     * returns non-null unless the setter is given null.
     */
    private ProgramSettingsEntity programSettingsEntity = new ProgramSettingsEntity();

    public String getId() {
        return id;
    }

    public List<PlaylistEntity> getPlaylists() {
        return playlists;
    }

    public ProgramSettingsEntity getProgramSettingsEntity() {
        return programSettingsEntity;
    }

    public List<SeasonEntity> getSeasons() {
        return seasons;
    }

    public String getTitle() {
        return title;
    }

    public String getTuneInInfo() {
        return tuneInInfo;
    }

    public boolean isBehindWall() {
        return isBehindWall;
    }

    /**
     * setBehindWall and setIsBehindWall both write the same isBehindWall field, so whichever runs
     * last decides the value.
     */
    public void setBehindWall(final boolean behindWall) {
        isBehindWall = behindWall;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIsBehindWall(final boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public void setPlaylists(final List<PlaylistEntity> playlists) {
        this.playlists = playlists;
    }

    public void setProgramSettingsEntity(final ProgramSettingsEntity programSettingsEntity) {
        this.programSettingsEntity = programSettingsEntity;
    }

    public void setSeasons(final List<SeasonEntity> seasons) {
        this.seasons = seasons;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTuneInInfo(final String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    /**
     * Nests the toString output of every season, its lists and every playlist, so the text grows
     * with the size of the whole tree.
     */
    @Override
    public String toString() {
        return "TreeviewSeriesEntity{" +
                "title='" + title + '\'' +
                ", tuneInInfo='" + tuneInInfo + '\'' +
                ", isBehindWall=" + isBehindWall +
                ", id='" + id + '\'' +
                ", seasons=" + seasons +
                ", playlists=" + playlists +
                ", programSettingsEntity=" + programSettingsEntity +
                '}';
    }
}
