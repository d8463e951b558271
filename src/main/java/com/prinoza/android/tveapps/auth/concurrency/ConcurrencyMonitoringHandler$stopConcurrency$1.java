/*
 * A property reference over a ConcurrencyMonitoringHandler's concurrencyMonitoringSubscription
 * field. get reads the field through the handler's static accessor and set writes it directly.
 * getName, getOwner and getSignature describe that same property.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import f0.b.c0.b;

import j0.o.d.j;
import j0.o.d.m;
import j0.q.d;

final class ConcurrencyMonitoringHandler$stopConcurrency$1 extends j {
    ConcurrencyMonitoringHandler$stopConcurrency$1(ConcurrencyMonitoringHandler receiver) {
        super(receiver);
    }

    @Override
    public Object get() {
        // Reading through access$getConcurrencyMonitoringSubscription$p means a null field throws
        // here rather than returning null.
        return ConcurrencyMonitoringHandler.access$getConcurrencyMonitoringSubscription$p((ConcurrencyMonitoringHandler) this.receiver);
    }

    @Override
    public String getName() {
        return "concurrencyMonitoringSubscription";
    }

    @Override
    public d getOwner() {
        return m.b(ConcurrencyMonitoringHandler.class);
    }

    @Override
    public String getSignature() {
        return "getConcurrencyMonitoringSubscription()Lio/reactivex/disposables/Disposable;";
    }

    /**
     * Assigns the value with a cast and no null check, so set(null) clears the field.
     */
    public void set(Object value) {
        ((ConcurrencyMonitoringHandler) this.receiver).concurrencyMonitoringSubscription = (b) value;
    }
}
