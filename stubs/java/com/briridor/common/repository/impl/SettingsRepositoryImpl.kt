// Stand-in for the download SDK's settings store (outside code, not served): the server settings and the
// registry values kept in the app's shared preferences.
package com.briridor.common.repository.impl

import android.content.Context
import android.content.SharedPreferences
import com.briridor.common.data.ServerSettings
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class SettingsRepositoryImpl(context: Context) : ISettingsRepository {

    private val appContext = context.applicationContext
    private val prefs: SharedPreferences = appContext.getSharedPreferences("virtuoso_settings", Context.MODE_PRIVATE)
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ServerSettings::class.java)
    private val settingsObservers = mutableListOf<(Int) -> Unit>()
    private val registryObservers = mutableListOf<() -> Unit>()

    @Volatile
    override var serverSettings: ServerSettings =
        prefs.getString(SERVER_SETTINGS, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: ServerSettings()
        private set

    override fun updateServerSettings(settings: ServerSettings) {
        settings.modifiedAt = System.currentTimeMillis()
        serverSettings = settings
        prefs.edit().putString(SERVER_SETTINGS, adapter.toJson(settings)).apply()
        settingsObservers.toList().forEach { it(settings.id) }
    }

    private fun change(block: ServerSettings.() -> Unit) = updateServerSettings(serverSettings.copy().apply(block))

    override fun saveBackplaneData(aServerUrl: String, aExternalDeviceID: String, aUser: String, privateKey: String,
                                   publicKey: String, startupTime: Long) = change {
        serverUrl = aServerUrl
        externalDeviceId = aExternalDeviceID
        deviceUserId = aUser
        this.privateKey = privateKey
        this.publicKey = publicKey
        this.startupTime = startupTime
    }

    override fun setDeviceId(deviceId: String) = change { this.deviceId = deviceId }
    override fun setExternalDeviceId(externalDeviceId: String) = change { this.externalDeviceId = externalDeviceId }
    override fun setDevicePushToken(pushToken: String) = change { deviceNotificationToken = pushToken }
    override fun setDownloadEnabled(aEnabled: Boolean) = change { downloadEnabled = aEnabled }
    override fun setAuthenticationStatus(aStatus: Int) = change { authenticationStatus = aStatus }
    override fun setAuthenticated(status: Int, time: Long) = change { authenticationStatus = status; lastAuthentication = time }
    override fun resetAuthAppLaunchData(status: Int) = change { authenticationStatus = status; appLaunchCount = 0; appLaunchLastTimestamp = 0 }
    override fun incrementAppLaunchCount(count: Int) = change { appLaunchCount += count }
    override fun resetAppLaunchData() = change { appLaunchCount = 0; appLaunchLastTimestamp = 0 }
    override fun setLastAppLaunchEventTime(lastEventTimestamp: Long) = change { appLaunchLastTimestamp = lastEventTimestamp }
    override fun setStartupTime(startupTime: Long) = change { this.startupTime = startupTime }
    override fun saveLicenseValues(licenseKey: String, licenseSignature: String) = change {
        this.licenseKey = licenseKey
        this.licenseSignature = licenseSignature
    }
    override fun saveDeviceInfo(enabled: Boolean, nickname: String) = change { downloadEnabled = enabled; deviceNickname = nickname }

    override fun observeServerSettings(loaded: (Int) -> Unit) {
        settingsObservers.add(loaded)
        loaded(serverSettings.id)
    }

    override fun cancelObserverServerSettings() = settingsObservers.clear()

    override fun getAppContext(): Context = appContext
    override fun getAppAuthority(): String = appContext.packageName + ".virtuoso.provider"

    override fun getRegistryValue(registryKey: String): String? = prefs.getString(REGISTRY + registryKey, null)

    override fun updateRegistryValue(registryKey: String, value: String) {
        prefs.edit().putString(REGISTRY + registryKey, value).apply()
        registryObservers.toList().forEach { it() }
    }

    override fun observeRegistryValues(loaded: () -> Unit) {
        registryObservers.add(loaded)
        loaded()
    }

    override fun cancelObserveRegistryValues(loaded: () -> Unit) {
        registryObservers.remove(loaded)
    }

    private companion object {
        const val SERVER_SETTINGS = "server_settings"
        const val REGISTRY = "registry."
    }
}
