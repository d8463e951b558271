/*
 * Stores a program's season display order and latest-season episode order in Realm as strings, and
 * converts them to and from ProgramSettingsEntity. from writes each Order value with toString, and
 * toEntity parses it back with Order.valueOf. The round trip therefore works only while Order's
 * toString returns the constant's name.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.treeview.Order;
import com.prinoza.mobile.domain.entities.treeview.ProgramSettingsEntity;

import io.realm.com_prinoza_android_tveapps_app_database_model_RealmProgramSettingsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmProgramSettings extends RealmObject implements IMediaObject<ProgramSettingsEntity>, com_prinoza_android_tveapps_app_database_model_RealmProgramSettingsRealmProxyInterface {

    public RealmProgramSettings() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$seasonDisplayOrder() {
        return seasonDisplayOrder;
    }

    @Override
    public String realmGet$latestSeasonEpisodeOrder() {
        return latestSeasonEpisodeOrder;
    }

    /**
     * Both fields hold Order constant names as text rather than the enum itself.
     */
    private String seasonDisplayOrder;
    private String latestSeasonEpisodeOrder;

    public void realmSet$seasonDisplayOrder(String value) {
        seasonDisplayOrder = value;
    }

    public void realmSet$latestSeasonEpisodeOrder(String value) {
        latestSeasonEpisodeOrder = value;
    }

    public static RealmProgramSettings from(ProgramSettingsEntity programSettingsEntity) {
        RealmProgramSettings result = new RealmProgramSettings();

        // Both orders must be non-null here; calling toString on a missing order throws
        // NullPointerException.
        result.realmSet$seasonDisplayOrder(programSettingsEntity.getSeasonDisplayOrder().toString());
        result.realmSet$latestSeasonEpisodeOrder(programSettingsEntity.getLatestSeasonEpisodeOrder().toString());

        return result;
    }

    @Override
    public ProgramSettingsEntity toEntity() {
        ProgramSettingsEntity result = new ProgramSettingsEntity();

        // Enum valueOf throws IllegalArgumentException for text that matches no constant and
        // NullPointerException for null, so a record with an unset order cannot be converted.
        result.setSeasonDisplayOrder(Order.valueOf(realmGet$seasonDisplayOrder()));
        result.setLatestSeasonEpisodeOrder(Order.valueOf(realmGet$latestSeasonEpisodeOrder()));

        return result;
    }
}
