/*
 * Maps an episode between the domain EpisodeEntity and a Realm-stored record. fromEntity copies
 * each field and converts the nested video through RealmVideoEntity. toEntity does the reverse
 * through the realmGet$ accessors, so values come from the database when the object is managed.
 * The constructor stamps updatedAt with the current time; that timestamp is neither taken from nor
 * returned to the entity, so it records when this record object was created. RealmPlaylist and
 * RealmSeason build their episode lists from this class.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmEpisodeRealmProxyInterface;

import java.util.Date;

public class RealmEpisode extends RealmObject implements IMediaObject<EpisodeEntity>,  com_prinoza_android_tveapps_app_database_model_RealmEpisodeRealmProxyInterface {

    /**
     * Nested video record; toEntity dereferences it directly, so an episode read back must have a
     * video set.
     */
    private RealmVideoEntity video;
    private String episodeTitle;
    private String episodeSubTitle;
    private long seasonNumber;
    private int episodeNumber;
    private String description;
    private boolean isInPlaylist;
    private boolean isPreview;
    private String id;
    private Date updatedAt;

    /**
     * Returns a new record that Realm does not manage yet, so storing it is up to the caller; the
     * entity's episode id becomes this record's id.
     */
    public static RealmEpisode fromEntity(EpisodeEntity entity) {
        RealmEpisode realmEpisode = new RealmEpisode();

        realmEpisode.realmSet$episodeTitle(entity.getEpisodeTitle());
        realmEpisode.realmSet$id(entity.getEpisodeId());
        realmEpisode.realmSet$episodeSubTitle(entity.getEpisodeSubTitle());
        realmEpisode.realmSet$description(entity.getDescription());
        realmEpisode.realmSet$video(RealmVideoEntity.fromEntity(entity.getVideo()));
        realmEpisode.realmSet$seasonNumber(entity.getSeasonNumber());
        realmEpisode.realmSet$episodeNumber(entity.getEpisodeNumber());
        realmEpisode.realmSet$isPreview(entity.isPreview());
        realmEpisode.realmSet$isInPlaylist(entity.isInPlaylist());

        return realmEpisode;
    }

    public RealmEpisode() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set after the proxy context is injected so the setter also works on proxies; every new
        // record, including each built by fromEntity, carries its own creation time.
        this.realmSet$updatedAt(new Date());
    }

    @Override
    public RealmVideoEntity realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$episodeTitle() {
        return episodeTitle;
    }

    @Override
    public String realmGet$episodeSubTitle() {
        return episodeSubTitle;
    }

    @Override
    public long realmGet$seasonNumber() {
        return seasonNumber;
    }

    @Override
    public int realmGet$episodeNumber() {
        return episodeNumber;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public boolean realmGet$isInPlaylist() {
        return isInPlaylist;
    }

    @Override
    public boolean realmGet$isPreview() {
        return isPreview;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$video(RealmVideoEntity value) {
        video = value;
    }

    public void realmSet$episodeTitle(String value) {
        episodeTitle = value;
    }

    public void realmSet$episodeSubTitle(String episodeSubTitle) {
        this.episodeSubTitle = episodeSubTitle;
    }

    public void realmSet$seasonNumber(long value) {
        seasonNumber = value;
    }

    public void realmSet$episodeNumber(int value) {
        episodeNumber = value;
    }

    public void realmSet$description(String value) {
        description = value;
    }

    public void realmSet$isInPlaylist(boolean value) {
        isInPlaylist = value;
    }

    public void realmSet$isPreview(boolean value) {
        isPreview = value;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public void realmSet$updatedAt(Date value) {
        updatedAt = value;
    }

    @Override
    public EpisodeEntity toEntity() {
        // updatedAt is not copied; the entity receives only the content fields.
        EpisodeEntity result = new EpisodeEntity();
        result.setEpisodeTitle(realmGet$episodeTitle());
        result.setEpisodeId(realmGet$id());
        result.setEpisodeSubTitle(realmGet$episodeSubTitle());
        result.setDescription(realmGet$description());
        result.setSeasonNumber(realmGet$seasonNumber());
        result.setEpisodeNumber(realmGet$episodeNumber());
        result.setPreview(realmGet$isPreview());
        // Throws NullPointerException if no video is stored, because the nested record is
        // converted without a null check.
        result.setVideo(realmGet$video().toEntity());
        result.setInPlaylist(realmGet$isInPlaylist());

        return result;
    }

}
