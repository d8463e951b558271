/*
 * Settings types for the analytics backends and for SDKs that several backends share. Amplitude,
 * Adobe and heartbeat each come in an SVOD and a TVE variant. The Amplitude and heartbeat variants
 * have the same fields, while the Adobe ones differ in which id they fill. Configurator params
 * describe a shared SDK. AnalyticCommonConfigurator judges from the whole params list whether that
 * SDK is needed, and only then configures it.
 */
package com.prinoza.android.tveapps.analytics.data

/**
 * Settings of one analytics backend. AnalyticsManager.setup builds one backend per params type;
 * the backend takes only the events named in allowedEvents.
 */
abstract class AnalyticParams {
    abstract val allowedEvents: List<EventNames>
}

/**
 * Open so SvodAmplitudeParams can reuse these fields under a distinct type.
 */
open class AmplitudeParams(
    override val allowedEvents: List<EventNames>,
    val apiKey: String,
    val deploymentKey: String? = null,
    val isDebug: Boolean = false,
) : AnalyticParams()

/**
 * Passes every argument unchanged to AmplitudeParams, so only the type differs.
 */
class SvodAmplitudeParams(
    allowedEvents: List<EventNames>,
    apiKey: String,
    deploymentKey: String? = null,
    isDebug: Boolean = false,
) : AmplitudeParams(allowedEvents, apiKey, deploymentKey, isDebug)

/**
 * Open for the SVOD and TVE variants below; each of them fills only one of advertisingId and
 * deviceId and leaves the other null.
 */
open class AdobeParams(
    override val allowedEvents: List<EventNames>,
    val appVersion: String,
    val platform: PlatformType,
    val brand: BrandType,
    val advertisingId: String? = null,
    val deviceId: String? = null,
) : AnalyticParams()

/**
 * deviceId is passed by name, so advertisingId keeps its null default.
 */
class SVODAdobeParams(
    allowedEvents: List<EventNames>,
    appVersion: String,
    platform: PlatformType,
    brand: BrandType,
    deviceId: String?,
) : AdobeParams(allowedEvents, appVersion, platform, brand, deviceId = deviceId)

/**
 * advertisingId is passed by name, so deviceId keeps its null default.
 */
class TVEAdobeParams(
    allowedEvents: List<EventNames>,
    appVersion: String,
    platform: PlatformType,
    brand: BrandType,
    advertisingId: String?,
) : AdobeParams(allowedEvents, appVersion, platform, brand, advertisingId = advertisingId)

/**
 * Shared by both media heartbeat backends; the tracking fields configure the heartbeat SDK.
 */
abstract class HeartbeatParams : AnalyticParams() {
    abstract val appVersionName: String
    abstract val platform: PlatformType
    abstract val brand: BrandType
    abstract val advertisingId: String
    abstract val trackingServer: String
    abstract val channel: String
    abstract val playerName: String
    abstract val isDebug: Boolean
}

/**
 * A data class whose generated equals checks the type, so it never equals an SvodHeartbeatParams,
 * even with identical field values.
 */
data class TveHeartbeatParams(
    override val allowedEvents: List<EventNames>,
    override val appVersionName: String,
    override val platform: PlatformType,
    override val brand: BrandType,
    override val advertisingId: String,
    override val trackingServer: String,
    override val channel: String,
    override val playerName: String,
    override val isDebug: Boolean = false,
) : HeartbeatParams()

/**
 * Same fields as TveHeartbeatParams; only the type tells the two apart.
 */
data class SvodHeartbeatParams(
    override val allowedEvents: List<EventNames>,
    override val appVersionName: String,
    override val platform: PlatformType,
    override val brand: BrandType,
    override val advertisingId: String,
    override val trackingServer: String,
    override val channel: String,
    override val playerName: String,
    override val isDebug: Boolean = false,
) : HeartbeatParams()

data class ComscoreParams(
    override val allowedEvents: List<EventNames>,
    val publisherId: String,
    val appName: String,
) : AnalyticParams()

data class NielsenParams(
    override val allowedEvents: List<EventNames>,
    val appId: String,
    val appName: String,
    val sfcode: String,
    val debugLevel: String,
) : AnalyticParams()

data class BranchParams(
    override val allowedEvents: List<EventNames>,
    val isDebug: Boolean = false,
) : AnalyticParams()

data class IterableParams(
    override val allowedEvents: List<EventNames>,
) : AnalyticParams()

data class AltaVexParams(
    override val allowedEvents: List<EventNames>,
    val playerName: String,
    val customerId: String,
    val domainName: String,
    val isDebug: Boolean = false,
) : AnalyticParams()

/**
 * Settings of an SDK that several backends share; its configurator runs once before they are made.
 */
abstract class AnalyticCommonConfiguratorParams

data class AdobeCommonConfiguratorParams(val isDebug: Boolean = false) : AnalyticCommonConfiguratorParams()

data class IterableConfiguratorParams(val apiKey: String, val isDebug: Boolean = false) : AnalyticCommonConfiguratorParams()

/**
 * configure takes no arguments, so an implementation must hold whatever params it needs itself;
 * hasCompatibleAnalytics sees the full list of backend params.
 */
abstract class AnalyticCommonConfigurator<T : AnalyticCommonConfiguratorParams> {
    /**
     * True when params holds a backend that needs this SDK.
     */
    abstract fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean

    abstract fun configure()
}
