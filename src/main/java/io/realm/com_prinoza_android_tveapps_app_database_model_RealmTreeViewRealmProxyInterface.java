// Written in place of the interface that Realm's annotation processor generates for RealmTreeView
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmProgramSettings;

public interface com_prinoza_android_tveapps_app_database_model_RealmTreeViewRealmProxyInterface {
    public String realmGet$id();
    public boolean realmGet$isBehindWall();
    public RealmList realmGet$playlists();
    public RealmProgramSettings realmGet$programSettings();
    public RealmList realmGet$seasons();
    public String realmGet$title();
    public String realmGet$tuneInInfo();
    public Date realmGet$updatedAt();
    public void realmSet$id(String value);
    public void realmSet$isBehindWall(boolean value);
    public void realmSet$playlists(RealmList value);
    public void realmSet$programSettings(RealmProgramSettings value);
    public void realmSet$seasons(RealmList value);
    public void realmSet$title(String value);
    public void realmSet$tuneInInfo(String value);
    public void realmSet$updatedAt(Date value);
}
