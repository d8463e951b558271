// Written in place of the interface that Realm's annotation processor generates for RealmSpecial
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmVideoEntity;

/**
 * Declares thirteen getters and thirteen setters, listed alphabetically, and every implementing
 * class must provide all twenty-six with these exact signatures.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmSpecialRealmProxyInterface {
    /**
     * episodeCount is a primitive int, so it can't be null.
     */
    public int realmGet$episodeCount();
    public String realmGet$featureImage();
    public String realmGet$gridImage();
    public String realmGet$id();
    /**
     * isBehindWall is a primitive boolean and can't be null.
     */
    public boolean realmGet$isBehindWall();
    public String realmGet$slug();
    public String realmGet$specialDescription();
    public String realmGet$specialTitle();
    public String realmGet$subscriptionLocation();
    public String realmGet$tuneInInfo();
    public Date realmGet$updatedAt();
    /**
     * video links to one RealmVideoEntity, and as a reference it may be null.
     */
    public RealmVideoEntity realmGet$video();
    /**
     * videoExtras is a raw RealmList, so its elements come back untyped and need a cast.
     */
    public RealmList realmGet$videoExtras();
    /**
     * Setters repeat the getter order; a new property needs a matching pair here and in the
     * implementing class.
     */
    public void realmSet$episodeCount(int value);
    public void realmSet$featureImage(String value);
    public void realmSet$gridImage(String value);
    public void realmSet$id(String value);
    public void realmSet$isBehindWall(boolean value);
    public void realmSet$slug(String value);
    public void realmSet$specialDescription(String value);
    public void realmSet$specialTitle(String value);
    public void realmSet$subscriptionLocation(String value);
    public void realmSet$tuneInInfo(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$video(RealmVideoEntity value);
    public void realmSet$videoExtras(RealmList value);
}
