/*
 * Stand-in for the Localytics SDK's install-referral receiver (an analytics service, not served
 * here): the broadcast is accepted and nothing is sent.
 */
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }
}
