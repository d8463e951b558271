/*
 * Declares the settings repository contract and a companion that hands out its
 * SettingsRepositoryImpl singleton, created from a Context. Callers use it to read and replace
 * server settings and to store device, authentication, launch, license and backplane data. They
 * can also read and write string registry values by key, and register callbacks for settings or
 * registry loads. The companion also lets tests swap in any implementation.
 */
package com.briridor.common.repository.interfaces

import android.content.Context

import com.briridor.common.data.ServerSettings
import com.briridor.common.repository.impl.SettingsRepositoryImpl
import com.briridor.common.utility.InterfaceSingeltonHolder

import kotlin.jvm.JvmStatic

/**
 * Interface to the Repository for Settings
 */

interface ISettingsRepository {

    companion object :
        InterfaceSingeltonHolder<ISettingsRepository, Context, SettingsRepositoryImpl>(::SettingsRepositoryImpl) {
        /**
         * These are constant string keys exposed on the companion for callers to share.
         */
        const val LAST_SUCCESSFUL_SYNC_TIME = "lsync"
        const val ROOT_KEYSTORE_DIR = "root_keystore_dir_path"
        const val AB_PLAYBACK_PERCENTAGE_OVERRIDE = "a_b_playback_percentage_override"

        @JvmStatic
        override fun getInstance(arg: Context): ISettingsRepository = super.getInstance(arg)

        @JvmStatic
        override fun getInstance(): ISettingsRepository = super.getInstance()

        /**
         * Unlike GlobalAppContext's version, this is public and accepts any ISettingsRepository
         * implementation, not just a wrapped Context.
         */
        @JvmStatic
        override fun setTestInstance(value: ISettingsRepository) {
            super.setTestInstance(value)
        }
    }

    val serverSettings: ServerSettings

    fun updateServerSettings(settings: ServerSettings)

    fun saveBackplaneData(
        aServerUrl: String,
        aExternalDeviceID: String,
        aUser: String,
        privateKey: String,
        publicKey: String,
        startupTime: Long
    )

    fun setDeviceId(deviceId: String)

    fun setExternalDeviceId(externalDeviceId: String)

    fun setDevicePushToken(pushToken: String)

    fun setDownloadEnabled(aEnabled: Boolean)

    fun setAuthenticationStatus(aStatus: Int)

    fun setAuthenticated(status: Int, time: Long)

    fun resetAuthAppLaunchData(status: Int)

    fun incrementAppLaunchCount(count: Int)

    fun resetAppLaunchData()

    fun setLastAppLaunchEventTime(lastEventTimestamp: Long)

    fun cancelObserverServerSettings()

    /**
     * The callback receives an Int; cancelObserverServerSettings takes no argument and so cannot
     * tell one observer from another.
     */
    fun observeServerSettings(loaded: (Int) -> Unit)

    fun setStartupTime(startupTime: Long)

    fun getAppContext(): Context

    fun getAppAuthority(): String

    fun getRegistryValue(registryKey: String): String?

    fun updateRegistryValue(registryKey: String, value: String)

    fun observeRegistryValues(loaded: () -> Unit)

    fun saveLicenseValues(licenseKey: String, licenseSignature: String)

    /**
     * Takes the callback itself, so a caller needs the same reference it passed to
     * observeRegistryValues to cancel it.
     */
    fun cancelObserveRegistryValues(loaded: () -> Unit)

    fun saveDeviceInfo(enabled: Boolean, nickname: String)
}
