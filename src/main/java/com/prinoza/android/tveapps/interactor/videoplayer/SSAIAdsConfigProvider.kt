/*
 * Builds the ad config for server-side ad insertion each time CdnService emits its DAI id. It
 * combines vendor DFP settings from the app config, the device type, the MVPD auth hash and fixed
 * device values.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import aetn.android.dralavel.player.AdsConfig
import aetn.android.dralavel.player.AdsConfigProvider
import com.prinoza.android.tveapps.data.device.IDeviceTypeIdentifier
import com.prinoza.android.tveapps.repository.config.AppConfigRepository
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus
import io.reactivex.Single

class SSAIAdsConfigProvider(
    private val deviceId: String,
    private val configRepository: AppConfigRepository,
    private val authStatus: IAuthStatus,
    private val deviceTypeIdentifier: IDeviceTypeIdentifier,
    private val cdnService: CdnService
) : AdsConfigProvider {
    override fun provideAdsConfig(): Single<AdsConfig> =
        cdnService.dfpDaiDlid.map { dpfDaiDlid ->
            val config = configRepository.config
            val dfp = configRepository.config?.vendor?.dfp
            // A missing DFP block or content source id throws inside map, which reaches
            // subscribers as a Single error.
            val csid = dfp?.contentSourceID!!
            val sid = "${dfp.freewheelCSID}" +
                if (deviceTypeIdentifier.isPhone) ".phone" else ".tab"

            // blockingFirst blocks the thread running this map until auth status emits; a null
            // hash falls back to "nonauthenticated".
            val af = authStatus.mvpd().blockingFirst()?.hash ?: "nonauthenticated"

            // Arguments are positional, so the order, including the null slot, must match
            // AdsConfig's constructor.
            AdsConfig(
                csid,
                sid,
                af,
                deviceId,
                "android",
                1920,
                1080,
                "127.0.0.1",
                config?.userAgent.orEmpty(),
                null,
                dpfDaiDlid,
                dfp.playerProfile
            )
        }
}
