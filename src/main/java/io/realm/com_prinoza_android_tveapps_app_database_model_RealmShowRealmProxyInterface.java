// Written in place of the interface that Realm's annotation processor generates for RealmShow
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;

/**
 * Accessors are listed alphabetically, with thirteen getters and then thirteen setters in the same
 * order; adding a property needs a new pair here and in the implementing class.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmShowRealmProxyInterface {
    public String realmGet$analyticsTitle();
    /**
     * episodeCount and seasonNumber are primitive ints and can't be null, unlike the ten String
     * properties.
     */
    public int realmGet$episodeCount();
    public String realmGet$featureImage16x9();
    /**
     * id is a String reference like the other text properties and may be null.
     */
    public String realmGet$id();
    public String realmGet$imageNotitle16x9();
    public String realmGet$primaryImage16x9();
    public int realmGet$seasonNumber();
    public String realmGet$showDescription();
    public String realmGet$showTitle();
    public String realmGet$slug();
    public String realmGet$subscriptionLocation();
    public String realmGet$tuneInInfo();
    /**
     * updatedAt is the only Date here, and being a reference it may be null.
     */
    public Date realmGet$updatedAt();
    /**
     * Setters mirror the getters one for one, with the same types.
     */
    public void realmSet$analyticsTitle(String value);
    public void realmSet$episodeCount(int value);
    public void realmSet$featureImage16x9(String value);
    public void realmSet$id(String value);
    public void realmSet$imageNotitle16x9(String value);
    public void realmSet$primaryImage16x9(String value);
    public void realmSet$seasonNumber(int value);
    public void realmSet$showDescription(String value);
    public void realmSet$showTitle(String value);
    public void realmSet$slug(String value);
    public void realmSet$subscriptionLocation(String value);
    public void realmSet$tuneInInfo(String value);
    public void realmSet$updatedAt(Date value);
}
