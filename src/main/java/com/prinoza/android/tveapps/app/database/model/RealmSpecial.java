/*
 * Stores a special in Realm together with one main video and a list of extra videos, and converts
 * it to and from the domain SpecialEntity. from builds an unmanaged RealmSpecial through the
 * realmSet$ accessors, turning the main video and each extra into RealmVideoEntity objects.
 * toEntity walks the same structure back, calling toEntity on each nested video. Both directions
 * keep the extras in list order. updatedAt is set at construction and is not exchanged with the
 * entity.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.realm.RealmObject;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmSpecialRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmSpecial extends RealmObject implements IMediaObject<SpecialEntity>, com_prinoza_android_tveapps_app_database_model_RealmSpecialRealmProxyInterface {

    private String id;

    private String gridImage;
    private String featureImage;
    private String specialTitle;
    private int episodeCount;
    /**
     * Maps to the entity's behind-wall flag; being a primitive, it defaults to false.
     */
    private boolean isBehindWall;

    private String tuneInInfo;
    /**
     * toEntity calls toEntity on this without checking it, so a special needs a stored video
     * before it can be converted.
     */
    private RealmVideoEntity video;

    /**
     * Holds the extra videos in the same order as the entity's list in both conversions.
     */
    private RealmList<RealmVideoEntity> videoExtras;
    private String specialDescription;
    private String slug;
    private String subscriptionLocation;

    private Date updatedAt;

    public RealmSpecial() {
        // Managed proxies set up their state before any field is written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Stamps the creation time through the setter so a managed proxy stores it as well.
        realmSet$updatedAt(new Date());
    }

    @Override
    public int realmGet$episodeCount() {
        return episodeCount;
    }

    @Override
    public String realmGet$featureImage() {
        return featureImage;
    }

    @Override
    public String realmGet$gridImage() {
        return gridImage;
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
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$specialDescription() {
        return specialDescription;
    }

    @Override
    public String realmGet$specialTitle() {
        return specialTitle;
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

    @Override
    public RealmVideoEntity realmGet$video() {
        return video;
    }

    /**
     * Returns a raw RealmList, so callers cast it to RealmList<RealmVideoEntity> as toEntity does.
     */
    @Override
    public RealmList realmGet$videoExtras() {
        return videoExtras;
    }

    public void realmSet$episodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void realmSet$featureImage(String featureImage) {
        this.featureImage = featureImage;
    }

    public void realmSet$gridImage(String gridImage) {
        this.gridImage = gridImage;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isBehindWall(boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    public void realmSet$specialDescription(String specialDescription) {
        this.specialDescription = specialDescription;
    }

    public void realmSet$specialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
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

    public void realmSet$video(RealmVideoEntity video) {
        this.video = video;
    }

    public void realmSet$videoExtras(RealmList videoExtras) {
        this.videoExtras = videoExtras;
    }

    @Override
    public SpecialEntity toEntity() {
        SpecialEntity entity = new SpecialEntity();
        entity.setGridImage(realmGet$gridImage());
        entity.setFeatureImage(realmGet$featureImage());
        entity.setSpecialTitle(realmGet$specialTitle());
        entity.setSpecialId(realmGet$id());
        entity.setEpisodeCount(realmGet$episodeCount());
        entity.setTuneInInfo(realmGet$tuneInInfo());
        entity.setBehindWall(realmGet$isBehindWall());
        // The nested video converts itself; this step needs realmGet$video to return an object.
        entity.setVideo(realmGet$video().toEntity());

        // A plain ArrayList is built so the entity holds no Realm list. Example: two stored extras
        // produce a two-element list in the same order, and no extras produce an empty list rather
        // than null.
        List<VideoEntity> videoExtras = new ArrayList<>();

        for (RealmVideoEntity videoRealm : (RealmList<RealmVideoEntity>) realmGet$videoExtras()) {
            videoExtras.add(videoRealm.toEntity());
        }
        entity.setVideoExtras(videoExtras);

        entity.setSpecialDescription(realmGet$specialDescription());
        entity.setSlug(realmGet$slug());
        entity.setSubscriptionLocation(realmGet$subscriptionLocation());

        return entity;
    }

    /**
     * Uses the setters throughout; on this fresh unmanaged instance they only write fields. The
     * result must be copied into a Realm before anything is persisted.
     */
    static public RealmSpecial from(SpecialEntity specialEntity) {
        RealmSpecial special = new RealmSpecial();
        special.realmSet$gridImage(specialEntity.getGridImage());
        special.realmSet$featureImage(specialEntity.getFeatureImage());
        special.realmSet$specialTitle(specialEntity.getSpecialTitle());
        special.realmSet$id(specialEntity.getSpecialId());
        special.realmSet$episodeCount(specialEntity.getEpisodeCount());
        special.realmSet$tuneInInfo(specialEntity.getTuneInInfo());
        special.realmSet$isBehindWall(specialEntity.isBehindWall());

        RealmVideoEntity video = RealmVideoEntity.fromEntity(specialEntity.getVideo());
        special.realmSet$video(video);

        // A RealmList created without a Realm is unmanaged and just holds the converted objects
        // until the special is saved.
        RealmList<RealmVideoEntity> videoExtras = new RealmList<>();

        List<VideoEntity> videoEntityList = specialEntity.getVideoExtras();
        // getVideoExtras is iterated directly, so the entity must supply a list; an empty one
        // stores an empty RealmList.
        for (VideoEntity videoEntity : videoEntityList) {
            videoExtras.add(RealmVideoEntity.fromEntity(videoEntity));
        }
        special.realmSet$videoExtras(videoExtras);

        // The description comes from getDescription and goes back out through
        // setSpecialDescription in toEntity.
        special.realmSet$specialDescription(specialEntity.getDescription());
        special.realmSet$slug(specialEntity.getSlug());
        special.realmSet$subscriptionLocation(specialEntity.getSubscriptionLocation());

        return special;
    }

}
