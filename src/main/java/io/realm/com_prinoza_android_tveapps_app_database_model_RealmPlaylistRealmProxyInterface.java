// Written in place of the interface that Realm's annotation processor generates for RealmPlaylist
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmPlaylistRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$title();
    public String realmGet$subtitle();
    public String realmGet$displayTitle();
    public String realmGet$programId();
    public String realmGet$programType();
    public RealmList realmGet$items();
    public void realmSet$id(String value);
    public void realmSet$title(String value);
    public void realmSet$subtitle(String value);
    public void realmSet$displayTitle(String value);
    public void realmSet$programId(String value);
    public void realmSet$programType(String value);
    public void realmSet$items(RealmList value);
}
