// Written in place of the interface that Realm's annotation processor generates for RealmVideo
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmChapter;

/**
 * Accessor pairs for each stored field of the video model, named realmGet$ and realmSet$ followed
 * by the field name. Each getter has a setter of the same type. Boxed types (Long, Integer) let
 * the end-credits time, air dates, expiration date, season and episode numbers be null. The
 * primitive boolean flags and the long duration always hold a value. The watched and updatedAt
 * fields are Dates, while the other times are plain Long values. The cue points are kept as a
 * RealmList of RealmChapter, which is read and replaced as a whole list.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmVideoRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$description();
    public String realmGet$publicUrl();
    public String realmGet$title();
    public boolean realmGet$isBehindWall();
    public boolean realmGet$isFastFollow();
    public String realmGet$programId();
    public String realmGet$type();
    public String realmGet$imageUrl();
    public String realmGet$rating();
    public String realmGet$network();
    public long realmGet$duration();
    public java.lang.Long realmGet$endCreditsStartTime();
    public java.lang.Long realmGet$airDate();
    public java.lang.Long realmGet$originalAirDate();
    public java.lang.Long realmGet$expirationDate();
    public Date realmGet$watched();
    public Date realmGet$updatedAt();
    public String realmGet$seriesId();
    public java.lang.Integer realmGet$seasonNumber();
    public java.lang.Integer realmGet$episodeNumber();
    public RealmList<RealmChapter> realmGet$cuePoints();
    public boolean realmGet$isLongForm();
    public String realmGet$supplierName();
    public String realmGet$analyticsMediaTitle();
    public String realmGet$analyticsVideoCategory();
    public void realmSet$id(String value);
    public void realmSet$description(String value);
    public void realmSet$publicUrl(String value);
    public void realmSet$title(String value);
    public void realmSet$isBehindWall(boolean value);
    public void realmSet$isFastFollow(boolean value);
    public void realmSet$programId(String value);
    public void realmSet$type(String value);
    public void realmSet$imageUrl(String value);
    public void realmSet$rating(String value);
    public void realmSet$network(String value);
    public void realmSet$duration(long value);
    public void realmSet$endCreditsStartTime(java.lang.Long value);
    public void realmSet$airDate(java.lang.Long value);
    public void realmSet$originalAirDate(java.lang.Long value);
    public void realmSet$expirationDate(java.lang.Long value);
    public void realmSet$watched(Date value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$seriesId(String value);
    public void realmSet$seasonNumber(java.lang.Integer value);
    public void realmSet$episodeNumber(java.lang.Integer value);
    public void realmSet$cuePoints(RealmList<RealmChapter> value);
    public void realmSet$isLongForm(boolean value);
    public void realmSet$supplierName(String value);
    public void realmSet$analyticsMediaTitle(String value);
    public void realmSet$analyticsVideoCategory(String value);
}
