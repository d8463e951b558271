// Written in place of the interface that Realm's annotation processor generates for RealmCuePoint
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmCuePointRealmProxyInterface {
    public long realmGet$startTime();
    public int realmGet$position();
    public boolean realmGet$wasPlayed();
    public void realmSet$startTime(long value);
    public void realmSet$position(int value);
    public void realmSet$wasPlayed(boolean value);
}
