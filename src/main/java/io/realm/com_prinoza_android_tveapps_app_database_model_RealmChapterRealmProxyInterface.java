// Written in place of the interface that Realm's annotation processor generates for RealmChapter
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmChapterRealmProxyInterface {
    public long realmGet$startTime();
    public boolean realmGet$wasPlayed();
    public int realmGet$position();
    public void realmSet$startTime(long value);
    public void realmSet$wasPlayed(boolean value);
    public void realmSet$position(int value);
}
