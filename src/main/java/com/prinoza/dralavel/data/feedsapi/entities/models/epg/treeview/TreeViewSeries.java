/*
 * Gson model of a series tree that extends ProgramObject. It adds program settings, a program id,
 * episode counts, curated Playlists through PlaylistLists, and a list of Season objects. Gson also
 * reads the fields declared in the superclass. Adding a field here with the same serialized name
 * as one in ProgramObject makes Gson reject the class.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreeViewSeries extends ProgramObject {

    @Expose
    @SerializedName("programSettings")
    private ProgramSettings programSettings;

    @Expose
    @SerializedName("programId")
    private String programId;

    /**
     * Primitive ints, so a missing count reads as 0.
     */
    @Expose
    @SerializedName("episodeCounts")
    private int episodeCounts;

    @Expose
    @SerializedName("episodeCountsValid")
    private int episodeCountsValid;

    /**
     * At series level the "Lists" key parses into PlaylistLists of Playlist, while inside each
     * Season the same key parses into Lists of ServerList.
     */
    @Expose
    @SerializedName("Lists")
    private PlaylistLists lists;

    /**
     * Stays null when "Seasons" is absent, and no method here sorts the seasons or checks their
     * season numbers.
     */
    @Expose
    @SerializedName("Seasons")
    private List<Season> seasons = null;

    public int getEpisodeCounts() {
        return episodeCounts;
    }

    public int getEpisodeCountsValid() {
        return episodeCountsValid;
    }

    public PlaylistLists getLists() {
        return lists;
    }

    public String getProgramId() {
        return programId;
    }

    public ProgramSettings getProgramSettings() {
        return programSettings;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setEpisodeCounts(int episodeCounts) {
        this.episodeCounts = episodeCounts;
    }

    public void setEpisodeCountsValid(int episodeCountsValid) {
        this.episodeCountsValid = episodeCountsValid;
    }

    public void setLists(PlaylistLists lists) {
        this.lists = lists;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramSettings(ProgramSettings programSettings) {
        this.programSettings = programSettings;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

}
