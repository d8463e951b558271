/*
 * Builds the analytics backend settings from the loaded config, the build and the device.
 * provideConfiguratorParams gives the shared configurators, and providerAnalyticsParams gives the
 * per-backend parameters. Both lists drop null entries, so a backend without its key is simply
 * absent. The event list handed to most backends is computed once from the EventNames objects.
 */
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
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SVODAdobeParams
import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.DevOptions

/**
 * The analytics backends of this build: Branch always, the others as the loaded config names their
 * keys. Each backend built from the config takes every event. The media heartbeat's tracking server
 * and the Nielsen app id are in no config: they came with the build, which is not in the tree, so
 * they are settings here, `heartbeat.tracking.server` and `nielsen.app.id` (system properties) or
 * `HEARTBEAT_TRACKING_SERVER` and `NIELSEN_APP_ID` (environment); without one, that backend is not
 * made and none is made up.
 */
class AnalyticsParamsProviderImpl(
    private val context: Context,
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
) : AnalyticsParamsProvider {

    /**
     * Reflection over EventNames: only subclasses that are objects have an instance, and others
     * map to null and are left out. Lazy, so the reflection runs once, on first use.
     */
    private val allEvents: List<EventNames> by lazy {
        EventNames::class.sealedSubclasses.mapNotNull { it.objectInstance }
    }

    override suspend fun provideConfiguratorParams(): List<AnalyticCommonConfiguratorParams> {
        val iterable = configRepository.getConfig()?.vendor?.iterable
        // The Adobe configurator is always present. The Iterable configurator appears only when
        // the config has an iterable section.
        return listOfNotNull(
            AdobeCommonConfiguratorParams(DevOptions.isLogEnable),
            iterable?.let { IterableConfiguratorParams(it.projectApiKey, DevOptions.isLogEnable) },
        )
    }

    override suspend fun providerAnalyticsParams(): List<AnalyticParams> {
        // With no config or no vendor section, the result is Branch alone.
        val vendor = configRepository.getConfig()?.vendor ?: return listOf(getBranchParams())
        val svod = buildProvider.isSVODBuild
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        // A null versionName becomes an empty string.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // Picks the BrandType entry whose name, with underscores removed, equals the build's brand
        // name. For example, an entry FOO_BAR matches a brand named FOOBAR. With no match, first()
        // throws NoSuchElementException and the call fails.
        val brand = BrandType.entries.first { it.name.replace("_", "") == buildProvider.brand.name }
        // Empty when the config has no brand name.
        val channel = configRepository.getConfig()?.brand?.brandName.orEmpty()
        // Entries in order: Branch, Amplitude, Adobe, Comscore, Iterable, AltaVex, heartbeat and
        // Nielsen. Only Branch and Adobe are always present. SVOD Adobe carries the device id,
        // while TVE Adobe passes null in its place.
        return listOfNotNull(
            getBranchParams(),
            vendor.amplitude.appID.takeIf { it.isNotEmpty() }?.let {
                // Amplitude needs a non-empty app id. The build type picks the SVOD or the TVE
                // variant.
                if (svod) SvodAmplitudeParams(allEvents, it, isDebug = DevOptions.isLogEnable)
                else AmplitudeParams(allEvents, it, isDebug = DevOptions.isLogEnable)
            },
            if (svod) SVODAdobeParams(allEvents, appVersion, PlatformType.ANDROID, brand, deviceInfoProvider.id)
            else TVEAdobeParams(allEvents, appVersion, PlatformType.ANDROID, brand, null),
            vendor.comscore.publisherId.takeIf { it.isNotEmpty() }?.let { ComscoreParams(allEvents, it, appName) },
            vendor.iterable?.let { IterableParams(allEvents) },
            vendor.altaVex?.let { AltaVexParams(allEvents, appName, it.customerId, it.domainName, DevOptions.isLogEnable) },
            setting("heartbeat.tracking.server", "HEARTBEAT_TRACKING_SERVER")?.let {
                // The setting's value becomes the tracking server. Both variants also carry the
                // device id, the brand channel and the app name.
                if (svod) SvodHeartbeatParams(allEvents, appVersion, PlatformType.ANDROID, brand, deviceInfoProvider.id, it, channel, appName, DevOptions.isLogEnable)
                else TveHeartbeatParams(allEvents, appVersion, PlatformType.ANDROID, brand, deviceInfoProvider.id, it, channel, appName, DevOptions.isLogEnable)
            },
            setting("nielsen.app.id", "NIELSEN_APP_ID")?.let {
                // Logging builds pass "DEBUG"; all others pass an empty string.
                NielsenParams(allEvents, it, appName, NIELSEN_SFCODE, if (DevOptions.isLogEnable) "DEBUG" else "")
            },
        )
    }

    /**
     * A system property wins over the environment, and an empty value in either counts as unset.
     * For example, a property "" with a variable "host" gives "host", and both empty gives null.
     */
    private fun setting(property: String, environment: String): String? =
        System.getProperty(property)?.takeIf { it.isNotEmpty() }
            ?: System.getenv(environment)?.takeIf { it.isNotEmpty() }

    /**
     * Branch receives only its session-start and new-intent events, not the full event list.
     */
    override fun getBranchParams(): BranchParams =
        BranchParams(listOf(EventNames.BranchInitSession, EventNames.BranchOnNewIntent), DevOptions.isLogEnable)

    private companion object {
        /** Nielsen's collection environment of released apps (its digital content ratings). */
        const val NIELSEN_SFCODE = "dcr"
    }
}
