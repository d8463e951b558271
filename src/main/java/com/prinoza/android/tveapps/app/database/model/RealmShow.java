/*
 * Stores a show in Realm and converts it to and from the domain ShowEntity. from copies an
 * entity's fields into a new unmanaged RealmShow, and toEntity copies them back out through the
 * realmGet$ accessors. Realm's proxy subclasses override those accessors, so the same toEntity
 * code also reads objects backed by the database. updatedAt is stamped with the current time
 * whenever an instance is constructed and is neither taken from nor given to the entity, so it
 * records when this object was built rather than anything about the show.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.show.ShowEntity;

import io.realm.RealmObject;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmShowRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Implementing the proxy interface lets Realm's managed subclass override every
 * realmGet$/realmSet$ pair; on a plain instance they only read and write the fields below.
 */
public class RealmShow extends RealmObject implements IMediaObject<ShowEntity>, com_prinoza_android_tveapps_app_database_model_RealmShowRealmProxyInterface {

    private String id;
    private String showTitle;
    /**
     * Primitive ints, so a show stored without a season or episode value reads back as 0 rather
     * than null.
     */
    private int seasonNumber;
    private int episodeCount;
    private String primaryImage16x9;
    private String imageNotitle16x9;
    private String featureImage16x9;
    private String tuneInInfo;
    private String showDescription;
    private String analyticsTitle;
    private String slug;
    private String subscriptionLocation;

    /**
     * Only the constructor sets this; toEntity and from leave it out.
     */
    private Date updatedAt;

    public RealmShow() {
        // Managed proxies set up their state before any field is written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Going through the setter rather than the field means a managed proxy stores the
        // timestamp too; every new object, including each one built by from, gets the current
        // time.
        realmSet$updatedAt(new Date());
    }

    @Override
    public String realmGet$analyticsTitle() {
        return analyticsTitle;
    }

    @Override
    public int realmGet$episodeCount() {
        return episodeCount;
    }

    @Override
    public String realmGet$featureImage16x9() {
        return featureImage16x9;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageNotitle16x9() {
        return imageNotitle16x9;
    }

    @Override
    public String realmGet$primaryImage16x9() {
        return primaryImage16x9;
    }

    @Override
    public int realmGet$seasonNumber() {
        return seasonNumber;
    }

    @Override
    public String realmGet$showDescription() {
        return showDescription;
    }

    @Override
    public String realmGet$showTitle() {
        return showTitle;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$subscriptionLocation() {
        return subscriptionLocation;
    }

    @Override
    public String realmGet$tuneInInfo() {
        return tuneInInfo;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$analyticsTitle(String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }

    public void realmSet$episodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void realmSet$featureImage16x9(String featureImage16x9) {
        this.featureImage16x9 = featureImage16x9;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$imageNotitle16x9(String imageNotitle16x9) {
        this.imageNotitle16x9 = imageNotitle16x9;
    }

    public void realmSet$primaryImage16x9(String primaryImage16x9) {
        this.primaryImage16x9 = primaryImage16x9;
    }

    public void realmSet$seasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void realmSet$showDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public void realmSet$showTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    public void realmSet$subscriptionLocation(String subscriptionLocation) {
        this.subscriptionLocation = subscriptionLocation;
    }

    public void realmSet$tuneInInfo(String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public ShowEntity toEntity() {
        // Each value is read through its realmGet$ accessor instead of the field, so a managed
        // proxy returns the stored data. Example: a stored show with seasonNumber 3 and
        // episodeCount 10 yields a new ShowEntity with those same two numbers on every call.
        ShowEntity entity = new ShowEntity();
        entity.setShowId(realmGet$id());
        entity.setShowTitle(realmGet$showTitle());
        entity.setSeasonNumber(realmGet$seasonNumber());
        entity.setEpisodeCount(realmGet$episodeCount());
        entity.setPrimaryImage16x9(realmGet$primaryImage16x9());
        entity.setImageNotitle16x9(realmGet$imageNotitle16x9());
        entity.setFeatureImage16x9(realmGet$featureImage16x9());
        entity.setTuneInInfo(realmGet$tuneInInfo());
        entity.setShowDescription(realmGet$showDescription());
        entity.setAnalyticsTitle(realmGet$analyticsTitle());
        entity.setSlug(realmGet$slug());
        entity.setSubscriptionLocation(realmGet$subscriptionLocation());
        return entity;
    }

    /**
     * The object built here is unmanaged, so writing the fields directly has the same effect as
     * the setters, and it must still be copied into a Realm to persist. showEntity is used without
     * a null check.
     */
    public static RealmShow from(ShowEntity showEntity) {
        RealmShow show = new RealmShow();
        show.id = showEntity.getShowId();
        show.showTitle = showEntity.getShowTitle();
        show.seasonNumber = showEntity.getSeasonNumber();
        show.episodeCount = showEntity.getEpisodeCount();
        show.primaryImage16x9 = showEntity.getPrimaryImage16x9();
        show.imageNotitle16x9 = showEntity.getImageNotitle16x9();
        show.featureImage16x9 = showEntity.getFeatureImage16x9();
        show.tuneInInfo = showEntity.getTuneInInfo();
        // The entity's getDescription feeds showDescription, while toEntity writes it back through
        // setShowDescription.
        show.showDescription = showEntity.getDescription();
        show.analyticsTitle = showEntity.getAnalyticsTitle();
        show.slug = showEntity.getSlug();
        show.subscriptionLocation = showEntity.getSubscriptionLocation();
        return show;
    }

}
