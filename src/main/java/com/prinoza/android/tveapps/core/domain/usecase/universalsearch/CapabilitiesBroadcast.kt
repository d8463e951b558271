package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import android.content.Context
import android.content.Intent

private const val ACTION_CAPABILITIES = "com.amazon.device.CAPABILITIES"
private const val EXTRA_PARTNER_ID = "amazon.intent.extra.PARTNER_ID"
private const val EXTRA_DISPLAY_NAME = "amazon.intent.extra.DISPLAY_NAME"
private const val EXTRA_USER_LOGGED_IN = "amazon.intent.extra.USER_LOGGED_IN"

/**
 * Tells the device's catalogue integration what this app can play, and whether a user is signed
 * in, so that the device's search and voice commands can hand titles to it. Amazon builds only.
 */
internal fun sendCapabilitiesBroadcast(context: Context, isUserLoggedIn: Boolean, partnerId: String, displayName: String) {
    context.sendBroadcast(
        Intent(ACTION_CAPABILITIES)
            .putExtra(EXTRA_PARTNER_ID, partnerId)
            .putExtra(EXTRA_DISPLAY_NAME, displayName)
            .putExtra(EXTRA_USER_LOGGED_IN, isUserLoggedIn)
    )
}
