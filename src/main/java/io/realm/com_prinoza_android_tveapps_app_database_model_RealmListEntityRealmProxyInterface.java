// Written in place of the interface that Realm's annotation processor generates for RealmListEntity
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmListEntityRealmProxyInterface {
    public String realmGet$title();
    public RealmList realmGet$videoList();
    public String realmGet$displayTitle();
    public void realmSet$title(String value);
    public void realmSet$videoList(RealmList value);
    public void realmSet$displayTitle(String value);
}
