/*
 * Persists a video as a Realm object and converts it to and from the domain VideoEntity.
 * fromEntity copies each domain property into the matching field, storing the type as a string,
 * time spans in milliseconds and cue points as RealmCuePoint children, and toEntity maps them
 * back. Every read and write goes through the realmGet$/realmSet$ accessors rather than the
 * fields, so a managed proxy that overrides them works on the database instead of the plain Java
 * fields. updatedAt is stamped at construction and is neither taken from nor handed back to the
 * domain object.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmVideoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RealmVideoEntity extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmVideoEntityRealmProxyInterface {

    private String id;
    private boolean isBehindWall;
    private String title;
    private String description;
    /**
     * Holds the VideoType as text; toEntity parses it with VideoType.valueOf, which throws
     * IllegalArgumentException for any string that is not a constant name, so the round trip holds
     * only while getType().toString() yields that name.
     */
    private String type;
    private String programId;
    private String imageUrl;
    private String rating;
    private String network;
    /**
     * duration, progress and endCreditsStartTime hold milliseconds: fromEntity converts into that
     * unit and toEntity declares it back, so a 30-minute video is stored as 1800000.
     */
    private long duration;
    private long progress;
    /**
     * airDate, expirationDate and originalAirDate pass through as raw longs in both directions
     * with no unit conversion.
     */
    private long airDate;
    private long expirationDate;
    private String seriesId;
    private String seriesTitle;
    private int seasonNumber;
    private int episodeNumber;
    private String publicUrl;
    private long endCreditsStartTime;
    private boolean isLongForm;
    /**
     * Starts as an empty list from the constructor, so fromEntity can append without a null check.
     */
    private RealmList<RealmCuePoint> cuePoints;
    private Date watched;
    private long originalAirDate;
    private boolean isFastFollow;
    /**
     * Set to the construction time; fromEntity does not overwrite it and toEntity does not return
     * it.
     */
    private Date updatedAt;
    private String pplId;
    private String supplierName;
    private String analyticsMediaTitle;
    private String analyticsVideoCategory;

    public RealmVideoEntity() {
        // a managed proxy sets itself up before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both defaults go through the setters so they land wherever the accessors store data; an
        // instance built here always begins with a non-null cue point list.
        realmSet$cuePoints(new RealmList<>());
        realmSet$updatedAt(new Date());
    }

    /**
     * Builds an unmanaged object, not saved until handed to a Realm. getType() must be non-null
     * because toString() is called on it, whereas toEntity tolerates a null stored type.
     */
    public static RealmVideoEntity fromEntity(VideoEntity videoEntity) {
        RealmVideoEntity realmVideoEntity = new RealmVideoEntity();
        realmVideoEntity.realmSet$id(videoEntity.getId());
        realmVideoEntity.realmSet$isBehindWall(videoEntity.isBehindWall());
        realmVideoEntity.realmSet$title(videoEntity.getTitle());
        realmVideoEntity.realmSet$publicUrl(videoEntity.getPublicUrl());
        realmVideoEntity.realmSet$description(videoEntity.getDescription());
        realmVideoEntity.realmSet$type(videoEntity.getType().toString());
        realmVideoEntity.realmSet$programId(videoEntity.getProgramId());
        realmVideoEntity.realmSet$imageUrl(videoEntity.getImage());
        realmVideoEntity.realmSet$rating(videoEntity.getRating());
        realmVideoEntity.realmSet$network(videoEntity.getNetwork());
        // Converting here fixes the stored numbers to milliseconds regardless of the unit the
        // domain object uses internally.
        realmVideoEntity.realmSet$duration(videoEntity.getDuration(TimeUnit.MILLISECONDS));
        realmVideoEntity.realmSet$endCreditsStartTime(videoEntity.getEndCreditsStartTime(TimeUnit.MILLISECONDS));
        realmVideoEntity.realmSet$progress(videoEntity.getProgress(TimeUnit.MILLISECONDS));
        realmVideoEntity.realmSet$airDate(videoEntity.getAirDate());
        realmVideoEntity.realmSet$expirationDate(videoEntity.getExpirationDate());
        realmVideoEntity.realmSet$seriesId(videoEntity.getSeriesId());
        realmVideoEntity.realmSet$seriesTitle(videoEntity.getSeriesTitle());
        realmVideoEntity.realmSet$seasonNumber(videoEntity.getSeasonNumber());
        realmVideoEntity.realmSet$episodeNumber(videoEntity.getEpisodeNumber());
        realmVideoEntity.realmSet$originalAirDate(videoEntity.getOriginalAirDate());
        realmVideoEntity.realmSet$isLongForm(videoEntity.isLongForm());
        realmVideoEntity.realmSet$isFastFollow(videoEntity.isFastFollow());
        realmVideoEntity.realmSet$pplId(videoEntity.getPplId());
        realmVideoEntity.realmSet$supplierName(videoEntity.getSupplierName());
        realmVideoEntity.realmSet$analyticsMediaTitle(videoEntity.getAnalyticsMediaTitle());
        realmVideoEntity.realmSet$analyticsVideoCategory(videoEntity.getAnalyticsVideoCategory());

        // A null domain list leaves the constructor's empty list in place, so the stored entity
        // has zero cue points rather than null; each point is converted by
        // RealmCuePoint.fromCuepoint in source order.
        if (videoEntity.getCuePoints() != null) {
            for (ICuePoint cuePoint : videoEntity.getCuePoints()) {
                realmVideoEntity.realmGet$cuePoints().add(RealmCuePoint.fromCuepoint(cuePoint));
            }
        }

        realmVideoEntity.realmSet$watched(videoEntity.getWatched());
        return realmVideoEntity;
    }

    /**
     * These public wrappers call the accessor rather than the field so that a managed proxy's
     * override is used; reading the field directly would bypass it.
     */
    public long getDuration() {
        return realmGet$duration();
    }

    public String getId() {
        return realmGet$id();
    }

    public long getProgress() {
        return realmGet$progress();
    }

    /**
     * Each realmGet$ implements the proxy interface: on an unmanaged instance it returns the
     * field, and a managed proxy overrides it to read the stored value.
     */
    @Override
    public long realmGet$airDate() {
        return airDate;
    }

    @Override
    public String realmGet$analyticsMediaTitle() {
        return analyticsMediaTitle;
    }

    @Override
    public String realmGet$analyticsVideoCategory() {
        return analyticsVideoCategory;
    }

    @Override
    public RealmList<RealmCuePoint> realmGet$cuePoints() {
        return cuePoints;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$duration() {
        return duration;
    }

    @Override
    public long realmGet$endCreditsStartTime() {
        return endCreditsStartTime;
    }

    @Override
    public int realmGet$episodeNumber() {
        return episodeNumber;
    }

    @Override
    public long realmGet$expirationDate() {
        return expirationDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isBehindWall() {
        return isBehindWall;
    }

    @Override
    public boolean realmGet$isFastFollow() {
        return isFastFollow;
    }

    @Override
    public boolean realmGet$isLongForm() {
        return isLongForm;
    }

    @Override
    public String realmGet$network() {
        return network;
    }

    @Override
    public long realmGet$originalAirDate() {
        return originalAirDate;
    }

    @Override
    public String realmGet$pplId() {
        return pplId;
    }

    @Override
    public String realmGet$programId() {
        return programId;
    }

    @Override
    public long realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$publicUrl() {
        return publicUrl;
    }

    @Override
    public String realmGet$rating() {
        return rating;
    }

    @Override
    public int realmGet$seasonNumber() {
        return seasonNumber;
    }

    @Override
    public String realmGet$seriesId() {
        return seriesId;
    }

    @Override
    public String realmGet$seriesTitle() {
        return seriesTitle;
    }

    @Override
    public String realmGet$supplierName() {
        return supplierName;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public Date realmGet$watched() {
        return watched;
    }

    /**
     * Each realmSet$ only assigns its field here; the constructor, fromEntity and setProgress
     * write exclusively through these.
     */
    public void realmSet$airDate(long airDate) {
        this.airDate = airDate;
    }

    public void realmSet$analyticsMediaTitle(String analyticsMediaTitle) {
        this.analyticsMediaTitle = analyticsMediaTitle;
    }

    public void realmSet$analyticsVideoCategory(String analyticsVideoCategory) {
        this.analyticsVideoCategory = analyticsVideoCategory;
    }

    public void realmSet$cuePoints(RealmList<RealmCuePoint> cuePoints) {
        this.cuePoints = cuePoints;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    public void realmSet$endCreditsStartTime(long endCreditsStartTime) {
        this.endCreditsStartTime = endCreditsStartTime;
    }

    public void realmSet$episodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$isBehindWall(boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public void realmSet$isFastFollow(boolean isFastFollow) {
        this.isFastFollow = isFastFollow;
    }

    public void realmSet$isLongForm(boolean isLongForm) {
        this.isLongForm = isLongForm;
    }

    public void realmSet$network(String network) {
        this.network = network;
    }

    public void realmSet$originalAirDate(long originalAirDate) {
        this.originalAirDate = originalAirDate;
    }

    public void realmSet$pplId(String pplId) {
        this.pplId = pplId;
    }

    public void realmSet$programId(String programId) {
        this.programId = programId;
    }

    public void realmSet$progress(long progress) {
        this.progress = progress;
    }

    public void realmSet$publicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void realmSet$rating(String rating) {
        this.rating = rating;
    }

    public void realmSet$seasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void realmSet$seriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void realmSet$seriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public void realmSet$supplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$watched(Date watched) {
        this.watched = watched;
    }

    /**
     * Takes milliseconds, e.g. 90000 for a minute and a half in; on a managed object Realm
     * requires this to run inside a write transaction.
     */
    public void setProgress(long progress) {
        realmSet$progress(progress);
    }

    /**
     * Builds a new domain object from the stored values; cue points are converted into a fresh
     * ArrayList instead of exposing the RealmList.
     */
    public VideoEntity toEntity() {
        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setId(getId());
        videoEntity.setBehindWall(realmGet$isBehindWall());
        videoEntity.setTitle(realmGet$title());
        videoEntity.setPublicUrl(realmGet$publicUrl());
        videoEntity.setDescription(realmGet$description());
        videoEntity.setFastFollow(realmGet$isFastFollow());
        // A null stored type leaves the domain type unset instead of calling valueOf(null), which
        // throws NullPointerException.
        if (realmGet$type() != null) {
            videoEntity.setType(VideoType.valueOf(realmGet$type()));
        }
        videoEntity.setProgramId(realmGet$programId());
        videoEntity.setImageUrl(realmGet$imageUrl());
        videoEntity.setRating(realmGet$rating());
        videoEntity.setNetwork(realmGet$network());
        // Declared as MILLISECONDS to match how fromEntity stored them, so a stored 1800000 reads
        // back as 30 minutes.
        videoEntity.setDuration(getDuration(), TimeUnit.MILLISECONDS);
        videoEntity.setEndCreditsStartTime(realmGet$endCreditsStartTime(), TimeUnit.MILLISECONDS);
        videoEntity.setProgress(getProgress(), TimeUnit.MILLISECONDS);
        videoEntity.setAirDate(realmGet$airDate());
        videoEntity.setExpirationDate(realmGet$expirationDate());
        videoEntity.setSeriesId(realmGet$seriesId());
        videoEntity.setSeriesTitle(realmGet$seriesTitle());
        videoEntity.setSeasonNumber(realmGet$seasonNumber());
        videoEntity.setEpisodeNumber(realmGet$episodeNumber());
        videoEntity.setOriginalAirDate(realmGet$originalAirDate());
        videoEntity.setLongForm(realmGet$isLongForm());
        videoEntity.setPplId(realmGet$pplId());
        videoEntity.setSupplierName(realmGet$supplierName());
        videoEntity.setAnalyticsMediaTitle(realmGet$analyticsMediaTitle());
        videoEntity.setAnalyticsVideoCategory(realmGet$analyticsVideoCategory());
        videoEntity.setWatched(realmGet$watched());
        // Guards against a list set to null through realmSet$cuePoints; an empty stored list
        // yields an empty ArrayList, not null.
        if (realmGet$cuePoints() != null) {
            List<ICuePoint> cuePoints = new ArrayList<>();
            for (RealmCuePoint point : realmGet$cuePoints()) {
                cuePoints.add(point.toCuePoint());
            }
            videoEntity.setCuePoints(cuePoints);
        }
        return videoEntity;
    }
}
