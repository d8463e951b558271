/*
 * Stores a series tree view in Realm: title, tune-in info, behind-wall flag and id, plus lists of
 * seasons and playlists and one program-settings object. fromEntity turns a TreeviewSeriesEntity
 * into an unmanaged instance and passes each season, each playlist and the settings to their own
 * Realm classes for conversion. toEntity reverses this, and the two private helpers handle the
 * playlist list in each direction. This model does not implement IMediaObject, so its toEntity is
 * a plain method. updatedAt is stamped at construction and is not mapped.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.playlist.PlaylistEntity;
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity;
import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;

import io.realm.RealmObject;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmTreeViewRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmTreeView extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmTreeViewRealmProxyInterface {

    private String title;

    private String tuneInInfo;
    private boolean isBehindWall;

    private String id;

    /**
     * Seasons and playlists keep the entity's order in both conversions.
     */
    private RealmList<RealmSeason> seasons;
    private RealmList<RealmPlaylist> playlists;
    /**
     * A single nested object; toEntity calls toEntity on it without a check, so a stored tree view
     * needs settings to be converted.
     */
    private RealmProgramSettings programSettings;

    private Date updatedAt;

    public RealmTreeView() {
        // Managed proxies set up their state before any field is written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Records the creation time through the setter so a managed proxy stores it too.
        realmSet$updatedAt(new Date());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isBehindWall() {
        return isBehindWall;
    }

    @Override
    public RealmList realmGet$playlists() {
        return playlists;
    }

    @Override
    public RealmProgramSettings realmGet$programSettings() {
        return programSettings;
    }

    @Override
    public RealmList realmGet$seasons() {
        return seasons;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$tuneInInfo() {
        return tuneInInfo;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isBehindWall(boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public void realmSet$playlists(RealmList playlists) {
        this.playlists = playlists;
    }

    public void realmSet$programSettings(RealmProgramSettings programSettings) {
        this.programSettings = programSettings;
    }

    public void realmSet$seasons(RealmList seasons) {
        this.seasons = seasons;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$tuneInInfo(String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Called only by toEntity; it casts the raw list and converts each playlist, returning an
     * empty ArrayList when none are stored.
     */
    private List<PlaylistEntity> getEntityPlaylist() {
        List<PlaylistEntity> list = new ArrayList<>();

        for (RealmPlaylist playlist : (RealmList<RealmPlaylist>) realmGet$playlists()) {
            list.add(playlist.toEntity());
        }

        return list;
    }

    /**
     * Called only by fromEntity; the list is iterated directly, so it must not be null. Example:
     * three playlist entities yield a three-element unmanaged RealmList in the same order.
     */
    private static RealmList<RealmPlaylist> getRealmPlaylists(List<PlaylistEntity> playlists) {
        RealmList<RealmPlaylist> playlistLists = new RealmList<>();

        for (PlaylistEntity playlistEntity : playlists) {
            playlistLists.add(RealmPlaylist.fromEntity(playlistEntity));
        }

        return playlistLists;
    }

    /**
     * Seasons are converted inline while playlists go through getRealmPlaylists; both getSeasons
     * and getPlaylists are iterated, so neither may return null.
     */
    public static RealmTreeView fromEntity(TreeviewSeriesEntity treeviewSeriesEntity) {
        RealmTreeView treeView = new RealmTreeView();
        treeView.realmSet$title(treeviewSeriesEntity.getTitle());
        treeView.realmSet$tuneInInfo(treeviewSeriesEntity.getTuneInInfo());
        treeView.realmSet$isBehindWall(treeviewSeriesEntity.isBehindWall());
        treeView.realmSet$id(treeviewSeriesEntity.getId());

        RealmList<RealmSeason> seasonList = new RealmList<>();

        for (SeasonEntity season : treeviewSeriesEntity.getSeasons()) {
            seasonList.add(RealmSeason.fromEntity(season));
        }

        treeView.realmSet$seasons(seasonList);
        treeView.realmSet$playlists(getRealmPlaylists(treeviewSeriesEntity.getPlaylists()));
        // The entity's settings are handed to RealmProgramSettings.from as they are, with no null
        // check here.
        treeView.realmSet$programSettings(RealmProgramSettings.from(treeviewSeriesEntity.getProgramSettingsEntity()));

        return treeView;
    }

    /**
     * Reads through the realmGet$ accessors so a managed proxy returns stored values; each call
     * builds a new entity and new lists.
     */
    public TreeviewSeriesEntity toEntity() {
        TreeviewSeriesEntity entity = new TreeviewSeriesEntity();
        entity.setTitle(realmGet$title());
        entity.setTuneInInfo(realmGet$tuneInInfo());
        entity.setIsBehindWall(realmGet$isBehindWall());
        entity.setId(realmGet$id());

        List<SeasonEntity> list = new ArrayList<>();
        for (RealmSeason season : (RealmList<RealmSeason>) realmGet$seasons()) {
            list.add(season.toEntity());
        }

        entity.setSeasons(list);
        entity.setPlaylists(getEntityPlaylist());
        // Needs stored program settings, because toEntity is called on them directly.
        entity.setProgramSettingsEntity(realmGet$programSettings().toEntity());

        return entity;
    }

}
