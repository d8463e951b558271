// Written in place of the interface that Realm's annotation processor generates for RealmProgramSettings
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmProgramSettingsRealmProxyInterface {
    public String realmGet$seasonDisplayOrder();
    public String realmGet$latestSeasonEpisodeOrder();
    public void realmSet$seasonDisplayOrder(String value);
    public void realmSet$latestSeasonEpisodeOrder(String value);
}
