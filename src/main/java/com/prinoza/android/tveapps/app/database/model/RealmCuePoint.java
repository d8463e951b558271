/*
 * Persists a video player cue point in Realm and rebuilds it. fromCuepoint copies an ICuePoint's
 * start time, position and played flag into a new object, and toCuePoint turns the stored values
 * back into a CuePointEntity. Both directions fix the time unit at milliseconds, so the stored
 * number stays consistent whatever unit the source cue point was built with.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;
import com.prinoza.mobile.domain.entities.video.CuePointEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmCuePointRealmProxyInterface;

import java.util.concurrent.TimeUnit;

public class RealmCuePoint extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmCuePointRealmProxyInterface {
    /**
     * Start offset in milliseconds; a cue point at 1.5 minutes is stored as 90000.
     */
    private long startTime;
    private int position;
    private boolean wasPlayed;

    public static RealmCuePoint fromCuepoint(ICuePoint cuePoint) {
        RealmCuePoint realmCuePoint = new RealmCuePoint();

        realmCuePoint.realmSet$startTime(cuePoint.startTime(TimeUnit.MILLISECONDS));
        realmCuePoint.realmSet$position(cuePoint.getPosition());
        realmCuePoint.realmSet$wasPlayed(cuePoint.wasPlayed());

        return realmCuePoint;
    }

    public RealmCuePoint() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public boolean realmGet$wasPlayed() {
        return wasPlayed;
    }

    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    public void realmSet$position(int position) {
        this.position = position;
    }

    public void realmSet$wasPlayed(boolean wasPlayed) {
        this.wasPlayed = wasPlayed;
    }

    public ICuePoint toCuePoint() {
        // Reads go through the realmGet$ accessors rather than the fields, so a managed proxy
        // returns database values. The played flag is set separately because the constructor takes
        // only position and time.
        CuePointEntity result = new CuePointEntity(realmGet$position(), realmGet$startTime(), TimeUnit.MILLISECONDS);
        result.setPlayed(realmGet$wasPlayed());

        return result;
    }
}
