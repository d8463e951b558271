package com.prinoza.android.tveapps.feature.common.analytics

import android.content.Context
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AltaVexParams
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.EventNames
import com.prinoza.android.tveapps.analytics.data.IterableConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SVODAdobeParams
import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.DevOptions

/**
 * The analytics backends of this build: Branch always, the others as the loaded config names their
 * keys. Each backend built from the config takes every event.
 */
class AnalyticsParamsProviderImpl(
    private val context: Context,
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
) : AnalyticsParamsProvider {

    private val allEvents: List<EventNames> by lazy {
        EventNames::class.sealedSubclasses.mapNotNull { it.objectInstance }
    }

    override suspend fun provideConfiguratorParams(): List<AnalyticCommonConfiguratorParams> {
        val iterable = configRepository.getConfig()?.vendor?.iterable
        return listOfNotNull(
            AdobeCommonConfiguratorParams(DevOptions.isLogEnable),
            iterable?.let { IterableConfiguratorParams(it.projectApiKey, DevOptions.isLogEnable) },
        )
    }

    override suspend fun providerAnalyticsParams(): List<AnalyticParams> {
        val vendor = configRepository.getConfig()?.vendor ?: return listOf(getBranchParams())
        val svod = buildProvider.isSVODBuild
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val brand = BrandType.entries.first { it.name.replace("_", "") == buildProvider.brand.name }
        return listOfNotNull(
            getBranchParams(),
            vendor.amplitude.appID.takeIf { it.isNotEmpty() }?.let {
                if (svod) SvodAmplitudeParams(allEvents, it, isDebug = DevOptions.isLogEnable)
                else AmplitudeParams(allEvents, it, isDebug = DevOptions.isLogEnable)
            },
            if (svod) SVODAdobeParams(allEvents, appVersion, PlatformType.ANDROID, brand, deviceInfoProvider.id)
            else TVEAdobeParams(allEvents, appVersion, PlatformType.ANDROID, brand, null),
            vendor.comscore.publisherId.takeIf { it.isNotEmpty() }?.let { ComscoreParams(allEvents, it, appName) },
            vendor.iterable?.let { IterableParams(allEvents) },
            vendor.altaVex?.let { AltaVexParams(allEvents, appName, it.customerId, it.domainName, DevOptions.isLogEnable) },
        )
    }

    override fun getBranchParams(): BranchParams =
        BranchParams(listOf(EventNames.BranchInitSession, EventNames.BranchOnNewIntent), DevOptions.isLogEnable)
}
