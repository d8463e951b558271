// Written in place of the interface that Realm's annotation processor generates for RealmEpisode
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;

import java.util.Date;
import com.prinoza.android.tveapps.app.database.model.RealmVideoEntity;

/**
 * Each property has a getter and setter of the same type, twenty methods in all, and an
 * implementing class must provide every one with exactly these signatures.
 */
public interface com_prinoza_android_tveapps_app_database_model_RealmEpisodeRealmProxyInterface {
    /**
     * video is a link to a RealmVideoEntity object and, being a reference, may be null.
     */
    public RealmVideoEntity realmGet$video();
    public String realmGet$episodeTitle();
    public String realmGet$episodeSubTitle();
    /**
     * seasonNumber is declared long while episodeNumber is int, and the setters take those exact
     * types.
     */
    public long realmGet$seasonNumber();
    public int realmGet$episodeNumber();
    public String realmGet$description();
    /**
     * Both flags are primitive booleans, so they can't be null.
     */
    public boolean realmGet$isInPlaylist();
    public boolean realmGet$isPreview();
    public String realmGet$id();
    /**
     * updatedAt is a Date reference and may be null.
     */
    public Date realmGet$updatedAt();
    public void realmSet$video(RealmVideoEntity value);
    public void realmSet$episodeTitle(String value);
    public void realmSet$episodeSubTitle(String value);
    public void realmSet$seasonNumber(long value);
    public void realmSet$episodeNumber(int value);
    public void realmSet$description(String value);
    public void realmSet$isInPlaylist(boolean value);
    public void realmSet$isPreview(boolean value);
    public void realmSet$id(String value);
    public void realmSet$updatedAt(Date value);
}
