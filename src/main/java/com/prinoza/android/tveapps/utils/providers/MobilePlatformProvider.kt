package com.prinoza.android.tveapps.utils.providers

import android.content.Context
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

/**
 * Phones and tablets: a device whose smallest screen side is at least 600dp is a tablet.
 */
class MobilePlatformProvider(private val context: Context) : PlatformProvider {

    override fun getPlatform(): Platform =
        if (context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) Platform.TABLET else Platform.MOBILE

    companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
