// Written in place of the interface that Realm's annotation processor generates for RealmMovie
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmVideoEntity;

/**
 * Declares twelve getters followed by twelve matching setters, and an implementing class must
 * supply all twenty-four with these exact types.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmMovieRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$movieTitle();
    /**
     * isBehindWall is a primitive boolean, so unlike the String fields it can't be null.
     */
    public boolean realmGet$isBehindWall();
    public String realmGet$featureImage16x9();
    public String realmGet$gridImage16x9();
    public String realmGet$tuneInInfo();
    public String realmGet$movieDescription();
    public String realmGet$slug();
    /**
     * video links to a single RealmVideoEntity, while videoExtras holds many.
     */
    public RealmVideoEntity realmGet$video();
    /**
     * videoExtras is a raw RealmList with no element type, so its elements come back as Object and
     * need a cast.
     */
    public RealmList realmGet$videoExtras();
    public String realmGet$subscriptionLocation();
    /**
     * updatedAt is a Date reference and may be null.
     */
    public Date realmGet$updatedAt();
    public void realmSet$id(String value);
    public void realmSet$movieTitle(String value);
    public void realmSet$isBehindWall(boolean value);
    public void realmSet$featureImage16x9(String value);
    public void realmSet$gridImage16x9(String value);
    public void realmSet$tuneInInfo(String value);
    public void realmSet$movieDescription(String value);
    public void realmSet$slug(String value);
    public void realmSet$video(RealmVideoEntity value);
    public void realmSet$videoExtras(RealmList value);
    public void realmSet$subscriptionLocation(String value);
    public void realmSet$updatedAt(Date value);
}
