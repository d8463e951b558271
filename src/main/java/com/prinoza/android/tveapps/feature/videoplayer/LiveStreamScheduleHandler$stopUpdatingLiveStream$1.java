/*
 * Exposes the handler's updateLiveStreamScheduleSubscription field as a named property of a given
 * handler. get reads it through the handler's static accessor, set writes the field directly, and
 * the name and getter signature are fixed strings.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import f0.b.c0.b;

import j0.o.d.j;
import j0.o.d.m;
import j0.q.d;

final class LiveStreamScheduleHandler$stopUpdatingLiveStream$1 extends j {
    LiveStreamScheduleHandler$stopUpdatingLiveStream$1(LiveStreamScheduleHandler receiver) {
        super(receiver);
    }

    public Object get() {
        return LiveStreamScheduleHandler.access$getUpdateLiveStreamScheduleSubscription$p((LiveStreamScheduleHandler) this.receiver);
    }

    public String getName() {
        return "updateLiveStreamScheduleSubscription";
    }

    public d getOwner() {

        return m.b(LiveStreamScheduleHandler.class);
    }

    public String getSignature() {
        return "getUpdateLiveStreamScheduleSubscription()Lio/reactivex/disposables/Disposable;";
    }

    /**
     * A non-null value of another type throws ClassCastException on this cast.
     */
    public void set(Object value) {
        ((LiveStreamScheduleHandler) this.receiver).updateLiveStreamScheduleSubscription = (b) value;
    }
}
