// Written in place of the interface that Realm's annotation processor generates for RealmVideoEntity
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmCuePoint;

/**
 * Declares a getter and a setter for each of twenty-nine stored video properties, fifty-eight
 * methods in all, listed alphabetically with the getters first. An implementing class must provide
 * every one with exactly these signatures.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmVideoEntityRealmProxyInterface {
    /**
     * airDate, duration, endCreditsStartTime, expirationDate, originalAirDate and progress are
     * primitive longs, so none of them can be null.
     */
    public long realmGet$airDate();
    public String realmGet$analyticsMediaTitle();
    public String realmGet$analyticsVideoCategory();
    /**
     * cuePoints is typed RealmList<RealmCuePoint>, so its elements need no cast, unlike the raw
     * RealmList fields in other interfaces.
     */
    public RealmList<RealmCuePoint> realmGet$cuePoints();
    public String realmGet$description();
    public long realmGet$duration();
    public long realmGet$endCreditsStartTime();
    /**
     * episodeNumber and seasonNumber are primitive ints here.
     */
    public int realmGet$episodeNumber();
    public long realmGet$expirationDate();
    public String realmGet$id();
    public String realmGet$imageUrl();
    /**
     * The three flags are primitive booleans and can't be null.
     */
    public boolean realmGet$isBehindWall();
    public boolean realmGet$isFastFollow();
    public boolean realmGet$isLongForm();
    public String realmGet$network();
    public long realmGet$originalAirDate();
    public String realmGet$pplId();
    public String realmGet$programId();
    public long realmGet$progress();
    public String realmGet$publicUrl();
    public String realmGet$rating();
    public int realmGet$seasonNumber();
    public String realmGet$seriesId();
    public String realmGet$seriesTitle();
    public String realmGet$supplierName();
    public String realmGet$title();
    public String realmGet$type();
    /**
     * updatedAt and watched are Date references, so either may be null; watched holds a Date
     * rather than a boolean flag.
     */
    public Date realmGet$updatedAt();
    public Date realmGet$watched();
    /**
     * Setters repeat the getter order, so adding a property needs a matching pair in both halves
     * and in the implementing class.
     */
    public void realmSet$airDate(long value);
    public void realmSet$analyticsMediaTitle(String value);
    public void realmSet$analyticsVideoCategory(String value);
    public void realmSet$cuePoints(RealmList<RealmCuePoint> value);
    public void realmSet$description(String value);
    public void realmSet$duration(long value);
    public void realmSet$endCreditsStartTime(long value);
    public void realmSet$episodeNumber(int value);
    public void realmSet$expirationDate(long value);
    public void realmSet$id(String value);
    public void realmSet$imageUrl(String value);
    public void realmSet$isBehindWall(boolean value);
    public void realmSet$isFastFollow(boolean value);
    public void realmSet$isLongForm(boolean value);
    public void realmSet$network(String value);
    public void realmSet$originalAirDate(long value);
    public void realmSet$pplId(String value);
    public void realmSet$programId(String value);
    public void realmSet$progress(long value);
    public void realmSet$publicUrl(String value);
    public void realmSet$rating(String value);
    public void realmSet$seasonNumber(int value);
    public void realmSet$seriesId(String value);
    public void realmSet$seriesTitle(String value);
    public void realmSet$supplierName(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$watched(Date value);
}
