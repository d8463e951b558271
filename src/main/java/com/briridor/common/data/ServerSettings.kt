/*
 * Holds one record of server-set limits plus this device's identity, key, license and app-launch
 * state, and names a table and key column for it. Numeric caps default to their type's maximum, so
 * a new instance starts at the largest value rather than zero.
 */
package com.briridor.common.data

/**
 * Fields declared var can be changed in place on an instance, while val fields change only through
 * copy(). modifiedAt defaults to the clock time at construction, not at any later save.
 */
data class ServerSettings(
    val id: Int = 1,
    val maxDevicesAllowedForDownload: Long = Long.MAX_VALUE,
    val maxOfflineTime: Long = 60,
    val expireAfterPlay: Long = Long.MAX_VALUE,
    val expireAfterDownload: Long = Long.MAX_VALUE,
    val usedDownloadQuota: Long = 0,
    var downloadEnabled: Boolean = false,
    var deviceId: String? = null,
    var externalDeviceId: String? = null,
    var deviceUserId: String? = null,
    var deviceNickname: String? = null,
    var deviceNotificationToken: String? = null,
    var authenticationStatus: Int = 0,
    var lastAuthentication: Long = 0,
    var publicKey: String? = null,
    var privateKey: String? = null,
    var serverUrl: String? = null,
    val serverDisabled: Boolean = false,
    val maxPermittedDownloads: Long = 100,
    val maxAccountDownload: Long = Long.MAX_VALUE,
    val maxAssetDownloads: Long = Long.MAX_VALUE,
    var startupTime: Long = 0,
    val requirePermissionOnQueued: Boolean = false,
    var licenseKey: String? = null,
    var licenseSignature: String? = null,
    val maxAssetCopies: Long = Long.MAX_VALUE,
    val appLaunchFrequencyDays: Int = 14,
    var appLaunchCount: Int = 0,
    var appLaunchLastTimestamp: Long = 0,
    val playbackMetricsCollectionOptOut: Boolean = true,
    val ABPlaybackPercentage: Double = 0.0,
    val lookAheadMaxSegmentCount: Int = Int.MAX_VALUE,
    val lookAheadBackupLevel: Int = 0,
    val playerBackupLevel: Int = 0,
    val playAssureProcessingMode: Int = 1,
    var modifiedAt: Long = System.currentTimeMillis(),
) {
    // Being const val, these names are compile-time constants and can be used inside annotation
    // arguments.
    companion object {
        const val SERVER_SETTING_TABLE_NAME = "common_server_settings"
        const val SERVER_SETTINGS_ID_COLUMN = "id"
    }
}
