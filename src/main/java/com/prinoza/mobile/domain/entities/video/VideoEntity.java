/*
 * Holds the metadata and playback state of one video as a mutable bean whose setters write
 * straight into fields, keeping duration, progress and end-credits start in milliseconds and
 * converting on each read. String and list fields start as empty values rather than null, so a
 * freshly built entity is usable before any setter runs. Equality and hashing both go through
 * toString, so the fields that string prints decide when two entities match. Cue points are held
 * as ICuePoint values whose own toString feeds into that string.
 */
package com.prinoza.mobile.domain.entities.video;

import androidx.annotation.NonNull;

import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoEntity {

    /**
     * Shared placeholder instance; since every setter stays public, a change made through one
     * reference shows up for all holders. EMPTY and EMPTY_LIVE_TV compare equal, because
     * contentType is not part of toString.
     */
    @NonNull
    public static final VideoEntity EMPTY = new VideoEntity(ContentType.VOD);
    @NonNull
    public static final VideoEntity EMPTY_LIVE_TV = new VideoEntity(ContentType.LIVE);

    @NonNull
    private ContentType contentType = ContentType.VOD;
    /**
     * Defaults to true in both constructors until setBehindWall or setIsBehindWall clears it.
     */
    private boolean isBehindWall = true;
    @NonNull
    private String title = "";
    @NonNull
    private String id = "";
    @NonNull
    private String publicUrl = "";
    @NonNull
    private String description = "";
    @NonNull
    private String programType = "";
    @NonNull
    private VideoType type = VideoType.UNDEFINED;
    @NonNull
    private String programId = "";
    @NonNull
    private String imageUrl = "";
    @NonNull
    private String rating = "";
    @NonNull
    private String network = "";
    /**
     * Stored in milliseconds, like progressInMs and endCreditsStartTime; setters convert inward
     * and getters convert outward.
     */
    private long duration;
    private long progressInMs;
    private long airDate;
    private long expirationDate;
    private long availableDate;
    @NonNull
    private List<ICuePoint> cuePoints = new ArrayList<>();
    @NonNull
    private String seriesId = "";
    @NonNull
    private String seriesTitle = "";
    private int seasonNumber;
    private int episodeNumber;
    private boolean isLongForm;
    @NonNull
    private String pplId = "";
    private long originalAirDate;
    private boolean isFastFollow;
    @NonNull
    private String supplierName = "";
    @NonNull
    private String analyticsMediaTitle = "";
    @NonNull
    private String analyticsVideoCategory = "";
    @NonNull
    private List<String> categories = new ArrayList<>();
    @NonNull
    private List<String> genres = new ArrayList<>();
    /**
     * Stored as given with no unit, unlike the millisecond fields that their setters convert.
     */
    private long startTime;
    /**
     * May be null, since nothing here gives it a default, and it is left out of toString and so
     * out of equality.
     */
    private Date watched;
    private long endCreditsStartTime;
    @NonNull
    private String metadata = "";


    public VideoEntity() {

    }

    /**
     * Each setter call passes the field's current default back in, so contentType is the only
     * state that differs from the no-argument constructor.
     */
    public VideoEntity(@NonNull final ContentType contentType) {
        this.contentType = contentType;
        setBehindWall(isBehindWall);
        setTitle(title);
        setNetwork(network);
        setRating(rating);
    }

    /**
     * Returns a new live entity with the given network, so each caller keeps its own.
     */
    public static VideoEntity getDefaultLiveTvEntity(@NonNull final String network) {
        final VideoEntity videoEntity = new VideoEntity(ContentType.LIVE);
        videoEntity.setNetwork(network);
        return videoEntity;
    }

    /**
     * Two entities are equal when their toString outputs match, so only printed fields count:
     * contentType, watched, endCreditsStartTime and metadata are ignored. Cue points compare
     * through their own toString, so for CuePointEntity a change in played makes otherwise
     * identical videos unequal.
     */
    @Override
    public boolean equals(final Object object) {
        boolean equal = false;

        if (this == object) {
            equal = true;
        } else if (null != object && VideoEntity.class == object.getClass()) {
            final VideoEntity other = (VideoEntity) object;
            equal = this.toString().equals(other.toString());
        }

        return equal;
    }

    public long getAirDate() {
        return airDate;
    }

    @NonNull
    public String getAnalyticsMediaTitle() {
        return analyticsMediaTitle;
    }

    @NonNull
    public String getAnalyticsVideoCategory() {
        return analyticsVideoCategory;
    }

    public long getAvailableDate() {
        return availableDate;
    }

    /**
     * Returns the stored list itself, so edits through it change this entity's toString, equality
     * and hash; setCategories, setGenres and setCuePoints likewise keep the caller's reference.
     */
    @NonNull
    public List<String> getCategories() {
        return categories;
    }

    @NonNull
    public ContentType getContentType() {
        return contentType;
    }

    @NonNull
    public List<ICuePoint> getCuePoints() {
        return cuePoints;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    /**
     * TimeUnit.convert truncates toward the coarser unit, so a duration of 90,500 ms reads as 90
     * when asked for in SECONDS.
     */
    public long getDuration(TimeUnit u) {
        return u.convert(duration, TimeUnit.MILLISECONDS);
    }

    public long getEndCreditsStartTime(TimeUnit u) {
        return u.convert(endCreditsStartTime, TimeUnit.MILLISECONDS);
    }

    public int getEpisodeCount() {
        return Integer.MIN_VALUE;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @NonNull
    public List<String> getGenres() {
        return genres;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getImage() {
        return imageUrl;
    }

    @NonNull
    public String getMetadata() {
        return metadata;
    }

    @NonNull
    public String getNetwork() {
        return network;
    }

    public long getOriginalAirDate() {
        return originalAirDate;
    }

    @NonNull
    public String getPplId() {
        return pplId;
    }

    @NonNull
    public String getProgramId() {
        return programId;
    }

    public String getProgramType() {
        return programType;
    }

    public long getProgress(TimeUnit u) {
        return u.convert(progressInMs, TimeUnit.MILLISECONDS);
    }

    @NonNull
    public String getPublicUrl() {
        return publicUrl;
    }

    @NonNull
    public String getRating() {
        return rating;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    @NonNull
    public String getSeriesId() {
        return seriesId;
    }

    @NonNull
    public String getSeriesTitle() {
        return seriesTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    @NonNull
    public String getSupplierName() {
        return supplierName;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public VideoType getType() {
        return type;
    }

    public Date getWatched() {
        return watched;
    }

    /**
     * Hashes the same string that equals compares, keeping the two consistent; changing any
     * printed field while the entity is a key in a hash-based collection leaves it under its old
     * hash.
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    public boolean isBehindWall() {
        return isBehindWall;
    }

    /**
     * With both values at their default of 0 this returns true, so a video whose duration was
     * never set counts as completed; progress past the duration also counts, for example 70,000 ms
     * against 60,000 ms.
     */
    public boolean isCompleted() {
        return progressInMs >= duration;
    }

    public boolean isFastFollow() {
        return isFastFollow;
    }

    /**
     * True only strictly between the ends: with a duration of 60,000 ms, progress of 30,000 ms
     * gives true, while 0 or 60,000 ms gives false.
     */
    public boolean isInProgress() {
        return progressInMs > 0 && !isCompleted();
    }

    public boolean isLongForm() {
        return isLongForm;
    }

    public boolean isPreview() {
        return VideoType.PREVIEW == this.getType();
    }

    public void setAirDate(long airDate) {
        this.airDate = airDate;
    }

    public void setAnalyticsMediaTitle(@NonNull final String analyticsMediaTitle) {
        this.analyticsMediaTitle = analyticsMediaTitle;
    }

    public void setAnalyticsVideoCategory(@NonNull final String analyticsVideoCategory) {
        this.analyticsVideoCategory = analyticsVideoCategory;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    /**
     * setBehindWall and setIsBehindWall write the same field, so either can be used.
     */
    public void setBehindWall(boolean behindWall) {
        this.isBehindWall = behindWall;
    }

    public void setCategories(@NonNull final List<String> categories) {
        this.categories = categories;
    }

    public void setContentType(@NonNull ContentType contentType) {
        this.contentType = contentType;
    }

    public void setCuePoints(@NonNull final List<ICuePoint> cuePoints) {
        this.cuePoints = cuePoints;
    }

    public void setDescription(@NonNull final String descriptionMedium) {
        this.description = descriptionMedium;
    }

    /**
     * Converts to milliseconds on the way in; TimeUnit.convert saturates at Long.MAX_VALUE or
     * Long.MIN_VALUE instead of overflowing, so 2 MINUTES stores 120,000 while a huge DAYS value
     * is clamped.
     */
    public void setDuration(long value, TimeUnit u) {
        this.duration = TimeUnit.MILLISECONDS.convert(value, u);
    }

    public void setEndCreditsStartTime(long endCreditsStartTime, TimeUnit u) {
        this.endCreditsStartTime = TimeUnit.MILLISECONDS.convert(endCreditsStartTime, u);
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFastFollow(boolean fastFollow) {
        isFastFollow = fastFollow;
    }

    public void setGenres(@NonNull final List<String> genres) {
        this.genres = genres;
    }

    public void setId(@NonNull final String id) {
        this.id = id;
    }

    public void setImageUrl(@NonNull final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsBehindWall(boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public void setLongForm(boolean longForm) {
        this.isLongForm = longForm;
    }

    public void setMetadata(@NonNull final String metadata) {
        this.metadata = metadata;
    }

    public void setNetwork(@NonNull final String network) {
        this.network = network;
    }

    public void setOriginalAirDate(long originalAirDate) {
        this.originalAirDate = originalAirDate;
    }

    public void setPplId(@NonNull final String pplId) {
        this.pplId = pplId;
    }

    public void setProgramId(@NonNull final String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    /**
     * Stored the same way as duration, so isCompleted and isInProgress compare both in
     * milliseconds whatever unit each setter was given.
     */
    public void setProgress(long value, TimeUnit u) {
        this.progressInMs = TimeUnit.MILLISECONDS.convert(value, u);
    }

    public void setPublicUrl(@NonNull final String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setRating(@NonNull final String rating) {
        this.rating = rating;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(@NonNull final String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesTitle(@NonNull final String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSupplierName(@NonNull final String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTitle(@NonNull final String title) {
        this.title = title;
    }

    public void setType(@NonNull final VideoType type) {
        this.type = type;
    }

    public void setWatched(Date watched) {
        this.watched = watched;
    }

    /**
     * Feeds equals and hashCode, so adding a field here or dropping one changes which entities
     * compare equal and how they hash.
     */
    @Override
    public String toString() {
        return "VideoEntity{" +
                "isBehindWall=" + isBehindWall +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", publicUrl='" + publicUrl + '\'' +
                ", description='" + description + '\'' +
                ", type=" + type +
                ", programId='" + programId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", rating='" + rating + '\'' +
                ", network='" + network + '\'' +
                ", duration=" + duration +
                ", progressInMs=" + progressInMs +
                ", airDate=" + airDate +
                ", expirationDate=" + expirationDate +
                ", availableDate=" + availableDate +
                ", cuePoints=" + cuePoints +
                ", seriesId='" + seriesId + '\'' +
                ", seriesTitle='" + seriesTitle + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", episodeNumber=" + episodeNumber +
                ", isLongForm=" + isLongForm +
                ", pplId='" + pplId + '\'' +
                ", originalAirDate=" + originalAirDate +
                ", isFastFollow=" + isFastFollow +
                ", supplierName='" + supplierName + '\'' +
                ", analyticsMediaTitle='" + analyticsMediaTitle + '\'' +
                ", analyticsVideoCategory='" + analyticsVideoCategory + '\'' +
                ", categories=" + categories +
                ", genres=" + genres +
                ", startTime=" + startTime +
                '}';
    }

}
