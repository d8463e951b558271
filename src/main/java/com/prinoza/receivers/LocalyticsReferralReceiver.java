package com.prinoza.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Google Play campaign referrer of the install, so that the launch event sent to
 * Localytics can carry its parameters (utm_source, utm_campaign, ...).
 */
public class LocalyticsReferralReceiver extends BroadcastReceiver {

    private static final String PREFS = "localytics_referral";
    private static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(KEY_REFERRER);
        if (referrer != null) {
            prefs(context).edit().putString(KEY_REFERRER, referrer).apply();
        }
    }

    /** The stored referrer's parameters by name; empty when no referrer was received. */
    public static Map<String, String> retrieveReferralParams(Context context) {
        Map<String, String> params = new HashMap<>();
        String referrer = prefs(context).getString(KEY_REFERRER, null);
        if (referrer != null) {
            Uri uri = Uri.parse("?" + referrer);
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
