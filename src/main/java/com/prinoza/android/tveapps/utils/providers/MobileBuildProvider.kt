package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.provider.AppType
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * The phone and tablet build: the TV-everywhere app of the Lifetime brand, for Google Android
 * devices.
 */
class MobileBuildProvider : BuildProvider {

    override fun isSVODBuild(): Boolean = APP_TYPE == AppType.SVOD

    override fun getBrand(): Brand = Brand.LIFETIME

    override fun isAndroidBuild(): Boolean = true

    override fun getApplicationId(): String = APPLICATION_ID

    companion object {
        private val APP_TYPE = AppType.TVE
        private const val APPLICATION_ID = "com.prinoza.android.tveapps"
    }
}
