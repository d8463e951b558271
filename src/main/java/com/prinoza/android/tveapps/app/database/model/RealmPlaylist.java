/*
 * Persists a playlist of episodes in Realm and converts it to and from PlaylistEntity. fromEntity
 * copies the identifying and display fields and turns each EpisodeEntity into a RealmEpisode
 * through getRealmItems. toEntity reads the same fields back and rebuilds the episode list through
 * getEntityItems. Both helpers keep the episodes in list order, so item order survives a round
 * trip. The class exposes toEntity without declaring IMediaObject.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.playlist.PlaylistEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmPlaylistRealmProxyInterface;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmPlaylist extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmPlaylistRealmProxyInterface {

    private String id;
    private String title;
    private String subtitle;
    private String displayTitle;
    private String programId;
    private String programType;
    /**
     * Episodes in the order the entity listed them; each RealmEpisode built here carries its own
     * updatedAt from the moment it was converted.
     */
    private RealmList<RealmEpisode> items;

    public RealmPlaylist() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$displayTitle() {
        return displayTitle;
    }

    @Override
    public String realmGet$programId() {
        return programId;
    }

    @Override
    public String realmGet$programType() {
        return programType;
    }

    @Override
    public RealmList realmGet$items() {
        return items;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public void realmSet$subtitle(String value) {
        subtitle = value;
    }

    public void realmSet$displayTitle(String value) {
        displayTitle = value;
    }

    public void realmSet$programId(String value) {
        programId = value;
    }

    public void realmSet$programType(String value) {
        programType = value;
    }

    public void realmSet$items(RealmList value) {
        items = value;
    }

    /**
     * playlistEntity.getItems() must be non-null, because getRealmItems iterates it directly; an
     * empty list stores an empty RealmList.
     */
    public static RealmPlaylist fromEntity(PlaylistEntity playlistEntity) {
        RealmPlaylist result = new RealmPlaylist();

        result.realmSet$id(playlistEntity.getId());
        result.realmSet$title(playlistEntity.getTitle());
        result.realmSet$displayTitle(playlistEntity.getDisplayTitle());
        result.realmSet$subtitle(playlistEntity.getSubtitle());
        result.realmSet$programId(playlistEntity.getProgramId());
        result.realmSet$programType(playlistEntity.getProgramType());
        // Items are converted last; the scalar fields above are plain copies with no checks, so
        // nulls pass through unchanged.
        result.realmSet$items(getRealmItems(playlistEntity.getItems()));

        return  result;
    }

    /**
     * Converts each episode in turn; for example, three entities give a three-element RealmList in
     * the same order.
     */
    private static RealmList<RealmEpisode> getRealmItems(List<EpisodeEntity> entityItems) {
        RealmList<RealmEpisode> result = new RealmList<>();
        for (EpisodeEntity episodeEntity : entityItems) {
            result.add(RealmEpisode.fromEntity(episodeEntity));
        }

        return  result;
    }

    /**
     * Casts the raw RealmList from the accessor; reading through realmGet$items lets a managed
     * proxy supply the stored episodes.
     */
    private List<EpisodeEntity> getEntityItems() {
        List<EpisodeEntity> result = new ArrayList<>();
        for (RealmEpisode realmEpisode : (RealmList<RealmEpisode>) realmGet$items()) {
            result.add(realmEpisode.toEntity());
        }

        return  result;
    }

    /**
     * Each episode's video must be present, since RealmEpisode.toEntity converts it without a null
     * check.
     */
    public PlaylistEntity toEntity() {
        PlaylistEntity result = new PlaylistEntity();

        result.setId(realmGet$id());
        result.setTitle(realmGet$title());
        result.setSubtitle(realmGet$subtitle());
        result.setDisplayTitle(realmGet$displayTitle());
        result.setProgramId(realmGet$programId());
        result.setProgramType(realmGet$programType());
        result.setItems(getEntityItems());

        return  result;
    }
}
