package com.prinoza.android.tveapps.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceInfoProviderImpl(private val context: Context) : DeviceInfoProvider {

    override val id: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * A device whose smallest screen side is below 600dp is a phone.
     */
    override fun isPhone(): Boolean = context.resources.configuration.smallestScreenWidthDp < 600
}
