/*
 * Receives install referral broadcasts and hands each one to a newly created Localytics
 * ReferralReceiver, skipping the broadcast when either the context or the intent is null.
 */
package com.prinoza.android.tveapps.app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.localytics.android.ReferralReceiver;

/**
 * Forwards install referral broadcasts to Localytics' ReferralReceiver.
 */
public final class AEReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != context && null != intent) {
            new ReferralReceiver().onReceive(context, intent);
        }
    }
}
