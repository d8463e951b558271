/*
 * Persists a movie in Realm and converts it to and from MovieEntity, implementing IMediaObject so
 * callers can get the domain object back through toEntity. The static from factory copies the
 * scalar fields and converts the main video and each extra through RealmVideoEntity. It collects
 * the extras into a RealmList in their original order. toEntity reverses each step through the
 * realmGet$ accessors, so a managed proxy supplies database values. The constructor timestamps
 * updatedAt, which stays in the record and is not passed to or from the entity.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmMovieRealmProxyInterface;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmMovie extends RealmObject implements IMediaObject<MovieEntity>, com_prinoza_android_tveapps_app_database_model_RealmMovieRealmProxyInterface {

    private String id;
    private String movieTitle;
    private boolean isBehindWall;
    /**
     * Image references are copied as strings in both directions without any parsing.
     */
    private String featureImage16x9;
    private String gridImage16x9;
    private String tuneInInfo;
    private String movieDescription;
    private String slug;
    private RealmVideoEntity video;
    /**
     * Extra videos besides the main one, kept in the order the entity listed them.
     */
    private RealmList<RealmVideoEntity> videoExtras;
    private String subscriptionLocation;
    /**
     * Set to the construction time in the constructor; from does not overwrite it.
     */
    private Date updatedAt;

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$movieTitle() {
        return movieTitle;
    }

    @Override
    public boolean realmGet$isBehindWall() {
        return isBehindWall;
    }

    @Override
    public String realmGet$featureImage16x9() {
        return featureImage16x9;
    }

    @Override
    public String realmGet$gridImage16x9() {
        return gridImage16x9;
    }

    @Override
    public String realmGet$tuneInInfo() {
        return tuneInInfo;
    }

    @Override
    public String realmGet$movieDescription() {
        return movieDescription;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public RealmVideoEntity realmGet$video() {
        return video;
    }

    @Override
    public RealmList realmGet$videoExtras() {
        return videoExtras;
    }

    @Override
    public String realmGet$subscriptionLocation() {
        return subscriptionLocation;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public void realmSet$movieTitle(String value) {
        movieTitle = value;
    }

    public void realmSet$isBehindWall(boolean value) {
        isBehindWall = value;
    }

    public void realmSet$featureImage16x9(String value) {
        featureImage16x9 = value;
    }

    public void realmSet$gridImage16x9(String value) {
        gridImage16x9 = value;
    }

    public void realmSet$tuneInInfo(String value) {
        tuneInInfo = value;
    }

    public void realmSet$movieDescription(String value) {
        movieDescription = value;
    }

    public void realmSet$slug(String value) {
        slug = value;
    }

    public void realmSet$video(RealmVideoEntity value) {
        video = value;
    }

    public void realmSet$videoExtras(RealmList value) {
        videoExtras = value;
    }

    public void realmSet$subscriptionLocation(String value) {
        subscriptionLocation = value;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds a new record that Realm does not manage yet; movieEntity and its extras list must be
     * non-null, since both are read without checks.
     */
    public static RealmMovie from(MovieEntity movieEntity) {
        RealmMovie result = new RealmMovie();

        result.realmSet$id(movieEntity.getId());
        result.realmSet$tuneInInfo(movieEntity.getTuneInInfo());
        result.realmSet$isBehindWall(movieEntity.getIsBehindWall());
        result.realmSet$featureImage16x9(movieEntity.getFeatureImage16x9());
        result.realmSet$gridImage16x9(movieEntity.getGridImage16x9());
        result.realmSet$video(RealmVideoEntity.fromEntity(movieEntity.getVideo()));
        // Extras are collected into a fresh RealmList before being set, so an entity with no
        // extras stores an empty list rather than null.
        RealmList<RealmVideoEntity> videoExtras = new RealmList<>();
        for (VideoEntity videoEntity : movieEntity.getVideoExtras()) {
            videoExtras.add(RealmVideoEntity.fromEntity(videoEntity));
        }
        result.realmSet$videoExtras(videoExtras);
        result.realmSet$movieTitle(movieEntity.getMovieTitle());
        // The entity's description is stored in movieDescription and written back by toEntity
        // through setMovieDescription.
        result.realmSet$movieDescription(movieEntity.getDescription());
        result.realmSet$slug(movieEntity.getSlug());
        result.realmSet$subscriptionLocation(movieEntity.getSubscriptionLocation());

        return result;
    }

    public RealmMovie() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Stamped after proxy setup; for example, a record built by from carries the moment from
        // was called, not any time from the entity.
        this.realmSet$updatedAt(new Date());
    }

    @Override
    public MovieEntity toEntity() {
        MovieEntity result = new MovieEntity();

        result.setId(realmGet$id());
        result.setMovieTitle(realmGet$movieTitle());
        result.setIsBehindWall(realmGet$isBehindWall());
        result.setFeatureImage16x9(realmGet$featureImage16x9());
        result.setGridImage16x9(realmGet$gridImage16x9());
        result.setTuneInInfo(realmGet$tuneInInfo());
        // The main video is converted without a null check, so a stored movie must have one.
        result.setVideo(realmGet$video().toEntity());
        List<VideoEntity> videoExtras = new ArrayList<>();
        // The cast is needed because the accessor returns a raw RealmList; each stored extra
        // becomes a VideoEntity in the same order.
        for (RealmVideoEntity videoEntity: (RealmList<RealmVideoEntity>) realmGet$videoExtras()) {
            videoExtras.add(videoEntity.toEntity());
        }
        result.setVideoExtras(videoExtras);
        result.setMovieDescription(realmGet$movieDescription());
        result.setSlug(realmGet$slug());
        result.setSubscriptionLocation(realmGet$subscriptionLocation());

        return result;
    }
}
