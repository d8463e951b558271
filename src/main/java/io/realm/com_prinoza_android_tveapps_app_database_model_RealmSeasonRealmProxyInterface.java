// Written in place of the interface that Realm's annotation processor generates for RealmSeason
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmSeasonRealmProxyInterface {
    public int realmGet$tvSeasonNumber();
    public int realmGet$episodeCount();
    public RealmList realmGet$episodeList();
    public RealmList realmGet$curatedList();
    public RealmList realmGet$previewList();
    public void realmSet$tvSeasonNumber(int value);
    public void realmSet$episodeCount(int value);
    public void realmSet$episodeList(RealmList value);
    public void realmSet$curatedList(RealmList value);
    public void realmSet$previewList(RealmList value);
}
