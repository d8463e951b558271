/*
 * Talks to the backplane server for registration, unregistration, sync, event-log upload,
 * push-token registration, device listing and edits, and heartbeat clock refresh. Each public
 * entry point runs a request object and reads the returned ServerResponse; success means the
 * request went through and an error payload with code 0 is present. It then updates the settings
 * repository, the event repository or the clock, and usually broadcasts a completion intent whose
 * Bundle goes to the given receivers. startup and sync call each other: a successful registration
 * is followed straight away by a sync, and a sync rejected with code -5 registers the device
 * again. On a successful sync, handleSyncResponse applies the license and server settings,
 * reconciles the push token and starts an asynchronous upload of pending events.
 */
package com.briridor.common.comms

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.briridor.common.comms.data.Device
import com.briridor.common.comms.data.DeviceResponse
import com.briridor.common.comms.data.DownloadSettingsRequestInfo
import com.briridor.common.comms.data.LogEventsResponse
import com.briridor.common.comms.data.RegisterResponse
import com.briridor.common.comms.data.ServerErrorResponse
import com.briridor.common.comms.data.SyncResponse
import com.briridor.common.comms.internal.DeregisterDeviceRequest
import com.briridor.common.comms.internal.DeviceRequest
import com.briridor.common.comms.internal.HeartbeatRequest
import com.briridor.common.comms.internal.LogEventRequest
import com.briridor.common.comms.internal.RegisterPushRequest
import com.briridor.common.comms.internal.RegisterRequest
import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ServerResponse
import com.briridor.common.comms.internal.SyncRequest
import com.briridor.common.comms.internal.UnregisterPushRequest
import com.briridor.common.data.events.Event
import com.briridor.common.internal.interfaces.IPushTokenManager
import com.briridor.common.internal.interfaces.IVirtuosoClock
import com.briridor.common.repository.interfaces.IEventRepository
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.briridor.common.utility.CommonUtil
import com.briridor.common.utility.LicenseVerifier
import com.briridor.common.utility.Logger
import com.briridor.common.utility.VirtuosoClock
import com.briridor.virtuososdk.client.IDownloadDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Helper class that wraps the startup, sync and log requests for interacting with the server.
 */
object ServerComms {

    /**
     * Number of events asked for in each log upload request; sendLogEvents passes it on every call
     * to getUnsentEventBatch.
     */
    const val EVENT_BATCH_SIZE = 100

    /**
     * Registers the device with the server
     * @param context Current context
     * @receivers An optional list of receiver classes in the client application which are able to
     * handle the startup response
     * @return the [ServerResponse] of the sync that follows a successful registration, or null if
     * the registration failed
     */
    @JvmStatic
    fun startup(context: Context, vararg receivers: Class<out BroadcastReceiver>): ServerResponse? {

        // Set only on the success path and read at the end, so the follow-up sync runs only after
        // the registration broadcast has gone out.
        var registered = false
        var pushData: PushRegistrationData? = null
        val pushTokenManager = IPushTokenManager.getInstance(context)
        val token = pushTokenManager.getRegistrationId()
        // A push token goes with the registration only when the token manager returns a non-empty
        // id; otherwise the request carries null push data.
        if (token != null && !TextUtils.isEmpty(token)) {
            pushData = PushRegistrationData(pushTokenManager.tokenType().toString(), token)
        }

        // The true argument builds the registering form of the request; unregister uses the same
        // class with false.
        val registerRequest = RegisterRequest(true, pushData)
        val response = registerRequest.executeServerRequest(context)

        //form a response for the external client
        var failureReasonCode = -10000

        val bundle = Bundle()
        if (response.serverError != null && response.serverError.responseData != null) {
            // The code from the error payload replaces the -10000 default, so receivers get -10000
            // only when the server sent no payload.
            failureReasonCode = response.serverError.responseData!!.code
        }
        bundle.putInt("failure_reason_code", failureReasonCode)
        bundle.putInt("backplane_callback_type", 2)

        //check for success
        if (response.requestOk && response.serverError?.responseData != null && response.serverError!!.responseData!!.code == 0) {
            registered = true
            bundle.putBoolean("did_fail", false)
            //get the device information from response
            if (response.responseBody != null) {
                // Device info is applied only when the body parses and holds device info; a
                // registration with an unreadable body still counts as successful.
                val respObj = RegisterResponse.responseFromJson(response.responseBody!!)
                val devInfo = respObj?.deviceInfo
                if (devInfo != null) {
                    processDeviceInformation(context, devInfo)
                }
            }
            //mark as authenticated at the current clock time
            val engine = ISettingsRepository.getInstance(context)
            val clock = IVirtuosoClock.getInstance(context)
            // The time is taken from the clock after reloadIfNeeded, so the authentication stamp
            // uses the clock's current estimate and not a stale cached value.
            engine.setAuthenticated(1, clock.reloadIfNeeded().timeInSeconds())

        } else {
            bundle.putBoolean("did_fail", true)
            // Covers both transport failures and server rejections; the message is null when no
            // payload arrived.
            Logger.e("Registration failed. Error : ${response.serverError?.responseData?.message}")
        }
        // The registration broadcast is sent before any sync starts, so receivers hear about
        // registration first and, after a success, about the sync that follows.
        CommonUtil.Broadcasts.sendCompleteIntent(context,
                "virtuoso.intent.action.DEVICE_REGISTRATION", bundle, *receivers)

        if (registered) {
            // The caller gets the sync's response, not the registration's, so a non-null result
            // means registration succeeded while its error code belongs to the sync.
            return sync(context, *receivers)
        }
        return null
    }

    /**
     * Unregisters the device with the server
     * @param context Current context
     * @param remote true if this is the result of a remote wipe request
     * @receivers An optional list of receiver classes in the client application which are able to
     * handle the unregister response
     * @return a boolean indicating success or failure
     */
    @JvmStatic
    fun unregister(context: Context, remote: Boolean,
                   vararg receivers: Class<out BroadcastReceiver>): Boolean {

        // The false argument builds the unregistering form of RegisterRequest.
        val registerRequest = RegisterRequest(false)
        val response = registerRequest.executeServerRequest(context)

        val bundle = Bundle()
        // The remote flag goes into the bundle under the remote-wipe key, so receivers of either
        // action can tell a remote wipe from a local request.
        bundle.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", remote)
        bundle.putInt("backplane_callback_type", 4)
        var result = false
        // Local state is reset only after the server confirms with code 0; on failure the device
        // keeps its settings and stored events.
        if (response.requestOk && response.serverError?.responseData != null && response.serverError.responseData!!.code == 0) {
            result = true
            bundle.putBoolean("did_fail", false)
            CommonUtil.getAssetSettings()?.resetOnUnregister()
            val engine = ISettingsRepository.getInstance(context)
            val eventRepo = IEventRepository.getInstance(context)
            //reset device and server settings
            engine.resetAuthAppLaunchData(if (remote) -1 else -2)
            engine.updateRegistryValue("cell_quota_used", "0")
            // All stored events are dropped, which is why handleSyncResponse uploads pending
            // events before it calls this for a remote wipe.
            eventRepo.deleteAllEvents()
        } else {
            bundle.putBoolean("did_fail", true)
        }
        // The broadcast action depends on remote: a remote wipe reports REMOTE_KILL, a user
        // request reports DEVICE_UNREGISTRATION.
        if (remote) {
            CommonUtil.Broadcasts.sendCompleteIntent(context, "virtuoso.intent.action.REMOTE_KILL",
                    bundle, *receivers)
        } else {
            CommonUtil.Broadcasts.sendCompleteIntent(context, "virtuoso.intent.action.DEVICE_UNREGISTRATION",
                    bundle, *receivers)
        }
        return result
    }

    /**
     * Sends the current asset state and push data to the server and reports the outcome. A
     * successful, parsed reply is handed to handleSyncResponse, which sends its own broadcast.
     * This method broadcasts only on failure, so receivers get exactly one sync completion per
     * call. The returned response gets a replaced error payload when the body cannot be parsed.
     */
    @JvmStatic
    fun sync(context: Context, vararg receivers: Class<out BroadcastReceiver>): ServerResponse? {

        val engine = ISettingsRepository.getInstance(context)
        val rawInitState = engine.getRegistryValue("downloader_init_state")
        // With no stored value the state defaults to 1; the sync request's flag is true only when
        // the stored value is 2.
        var initState = 1
        if (rawInitState != null) {
            initState = rawInitState.toInt()
        }

        // Both asset lists fall back to empty lists when no asset settings object is available, so
        // the request always carries lists.
        val initAssets = CommonUtil.getAssetSettings()?.getCurrentAssetUuids() ?: listOf()
        val permittedAssets = CommonUtil.getAssetSettings()?.getPermittedAssets() ?: listOf()

        var pushData: PushRegistrationData? = null
        val pushTokenManager = IPushTokenManager.getInstance(context)
        val registrationToken = pushTokenManager.getRegistrationId()
        if (registrationToken != null && !TextUtils.isEmpty(registrationToken)) {
            pushData = PushRegistrationData(pushTokenManager.tokenType().toString(), registrationToken)
        }
        val syncReq = SyncRequest(initAssets, permittedAssets, pushData, initState == 2)
        //now execute the request
        var response = syncReq.executeServerRequest(context)
        var doCallback = false
        var failureReason = ""
        var failureReasonCode = -10000
        // a missing error payload counts as a failure too
        val errorCode = response.serverError?.responseData?.code ?: -10000
        if (errorCode < 0) {
            doCallback = true
            val errorData = response.serverError?.responseData
            failureReason = errorData?.message ?: ""
            failureReasonCode = errorCode
            // Cancelled requests are not logged here even when the log level allows it.
            if (Logger.shouldLog(3) && !response.cancelled) {
                val code = response.serverError?.responseData?.code ?: -10000
                val message = response.serverError?.responseData?.message ?: "Unavailable"
                Logger.d("Request handled error for [" + syncReq.urlEndpoint + "] code: " + code + " message: " + message)
            }
            // When the response marks the clock as untrusted, the clock is forced to reload so the
            // next request uses a fresh time base.
            if (response.untrustedClock) {
                val clock = IVirtuosoClock.getInstance(context)
                clock.forceReload()
            }

            //If the server reports the device as not registered, re-register it.
            if (response.serverError?.responseData?.code == -5) {
                if (Logger.shouldLog(4)) {
                    Logger.i("Sync failed as unregistered. Attempting re-registration")
                }
                // startup runs its own sync when it succeeds, so one failed sync can lead to a
                // second sync and extra registration and sync broadcasts before this one reports
                // its own failure.
                val r = startup(context, *receivers)
                // r is the follow-up sync's response, so a code of 0 here means registration and
                // the sync after it both succeeded; a null r means registration failed.
                r?.serverError?.responseData
                        ?.let { error->
                            if (error.code == 0) {
                                Logger.i("re-registration complete")
                            } else {
                                Logger.w("re-registration failure: " + error.code + ", " + error.message)
                            }
                        } ?: Logger.w("re-registration failure")
            }
        } else if (response.responseBody != null) {
            // Returns null if the response can't be parsed properly
            val respObj = SyncResponse.responseFromJson(response.responseBody!!)
            if (respObj != null) {
                response.parsedResponse = respObj
                // handleSyncResponse sends the sync completion broadcast itself, so doCallback
                // stays false on this path to avoid a second one.
                handleSyncResponse(syncReq, respObj, context, *receivers)
            }
            // This test is true only when parsing returned null, because parsedResponse was set
            // just above in every other case.
            if(response.parsedResponse == null) {
                doCallback = true
                failureReason = "Failed to parse response"
                // A copy of the response is built with an error payload of code -10000 and the
                // parse message. It keeps the original status, or 200 when there was none, so
                // callers see the parse failure as an error while the transport fields stay the
                // same.
                response = ServerResponse(response.response, response.responseBody, response.untrustedClock,
                        response.cancelled, response.notStartedUp, response.requestOk,
                        ServerErrorResponse.buildErrorResponse(
                                -10000, failureReason,
                                response.serverError?.responseData?.status ?: 200
                        ),
                        response.requestTime, response.responseTime, response.receiveTicks)
                failureReasonCode = -10000

            }
        }

        // Reached only on failure paths: a negative or missing error code, or a body that could
        // not be parsed.
        if (doCallback) {
            val bundle = Bundle()
            bundle.putInt("backplane_callback_type", 1)
            bundle.putBoolean("did_fail", true)
            bundle.putInt("failure_reason_code", failureReasonCode)
            bundle.putString("failure_reason", failureReason)
            CommonUtil.Broadcasts.sendCompleteIntent(context,
                    "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", bundle, *receivers)
        }
        return response
    }

    /**
     * Applies a parsed sync reply. A remote-wipe flag turns the sync into an unregistration.
     * Otherwise it updates the clock, applies the settings, device info, asset deletions and
     * license state when the header code is 0, and ends with one sync completion broadcast.
     */
    private fun handleSyncResponse(syncReq: SyncRequest, respObj: SyncResponse, context: Context,
                                   vararg receivers: Class<out BroadcastReceiver>) {
        val setting = ISettingsRepository.getInstance(context)
        val clock = IVirtuosoClock.getInstance(context)
        val eventRepo = IEventRepository.getInstance(context)
        // The remote-wipe path sends no sync completion broadcast; receivers hear from unregister
        // through the REMOTE_KILL action.
        if (respObj.remoteWipe == true) {
            //send off pending log events first
            sendLogEvents(context)
            //and then do unregistration as in unregister()
            unregister(context, true, *receivers)
        } else {
            // The header code and text are written first as the failure fields; on a license
            // failure they are overwritten with code 5 further down.
            val bundle = Bundle()
            bundle.putInt("backplane_callback_type", 1)
            bundle.putInt("failure_reason_code", respObj.header.code)
            bundle.putString("failure_reason", respObj.header.response)
            // Update clock timestamps
            clock.server(
                    syncReq.requestTime,
                    syncReq.responseTime,
                    syncReq.receiveTicks,
                    respObj.header.timestamp)

            if (respObj.header.code == 0) {
                bundle.putBoolean("did_fail", false)

                //update with the device information from response
                processDeviceInformation(context, respObj.deviceInfo)

                //process any assets reported as deleted
                if (respObj.deletedAssetUuids != null && !respObj.deletedAssetUuids.isNullOrEmpty()) {
                    CommonUtil.getAssetSettings()?.deleteRemoteAssets(respObj.deletedAssetUuids)
                }

                //do a push registration check
                checkPushRegistration(context, respObj)

                //store the new license fields, then verify the license
                var currentSettings = setting.serverSettings
                currentSettings = currentSettings.copy(
                        currentLicenseKey =  respObj.licenseKey,
                        currentLicenseSign = respObj.licenseSignature)
                // The new license key and signature are saved before the verifier runs, and
                // verification takes no arguments.
                setting.updateServerSettings(currentSettings)
                val licenseInfo = LicenseVerifier().verify().licenseState
                val serverTime = clock.reloadIfNeeded().timeInSeconds()
                // Settings are read again after verification, so the full update below starts from
                // what is stored now and not from the local copy made before verification.
                val ss = setting.serverSettings
                // An existing positive startup time is kept; only zero or a negative value is
                // replaced with the current clock time, so the first successful sync sets it once.
                val startupTime = if (ss.startupTime <= 0) clock.reloadIfNeeded().timeInSeconds() else ss.startupTime
                // determine if license is currently verified, by client's estimation.
                val validationStatus = if (licenseInfo.error == 0) {
                    1
                } else {
                    3
                }
                // Each field maps one value from the sync reply onto the stored server settings;
                // the license key and signature are written again so this copy matches the earlier
                // save.
                currentSettings = ss.copy(
                        maxConcurrentDownloadDevices = respObj.maxDownloadDevices,
                        maxOfflineTime = respObj.maxOfflineTime,
                        deleteViewedTime = respObj.expireAfterPlay,
                        deleteUnviewedTime = respObj.expireAferDownload,
                        userDownloadQuotaKB = respObj.usedMddQuota,
                        licenseValidationStatus = validationStatus,
                        lastLicenseVerifyTime = serverTime,
                        maxDownloads = respObj.maxDownloads,
                        userMaxDownloadPerAccount = respObj.maxDownloadsAccount,
                        maxQueueableAssetsPerAccount = respObj.maxAssetDownload,
                        startupTime = startupTime,
                        requestPermissionOnQueue = respObj.requestPermissionOnQueue,
                        currentLicenseKey = respObj.licenseKey,
                        currentLicenseSign = respObj.licenseSignature,
                        maxCopiesOfAsset = respObj.maxCopiesAsset,
                        appLaunchFrequency = respObj.appLaunchFrequency,
                        playerMetricsOptOut = respObj.playMetricsCollectOptOut,
                        playerMetricsABPlaybackPct = respObj.playAssureABPlaybackPct,
                        playerMetricsSegmentLookaheadCount = respObj.playAssureLookaheadMaxSegmentCount,
                        playerMetricsSegmentLookaheadBackupLevel= respObj.playAssureLookaheadBackupLevel,
                        playerMetricsPlayerBackupLevel = respObj.playAssurePlayerBackupLevel,
                        playerMetricsProcessingMode = respObj.playAssureProcessingMode)
                setting.updateServerSettings(currentSettings)
                Logger.d("Sync response settings: $respObj")
                // A license failure marks the broadcast as failed with code 5 even though the
                // server's header code was 0; the settings above are saved either way.
                if (licenseInfo.error != 0) {
                    Logger.e("INVALIDATING LICENSE WITH " + licenseInfo.toErrorString())
                    bundle.putBoolean("did_fail", true)
                    bundle.putInt("failure_reason_code", 5)
                    bundle.putString("failure_reason", "invalid license")
                    bundle.putInt("license_failure_reason", licenseInfo.error)
                }
                //update the sync time value
                setting.updateRegistryValue(
                        "lsync", System.currentTimeMillis().toString())
                // Delete events that have already been sent
                if (respObj.lastEventTimestamp > 0) {
                    eventRepo.deleteEventsToTimestamp(respObj.lastEventTimestamp)
                }
                //send off newly pending log events after any deletions that need to happen
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    sendLogEvents (context)
                }
            } else {
                bundle.putBoolean("did_fail", true)
            }
            CommonUtil.Broadcasts.sendCompleteIntent(context,
                    "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", bundle, *receivers)
        }
    }

    @JvmStatic
    @Synchronized
    fun sendLogEvents(context: Context): Boolean {
        val eventRepo = IEventRepository.getInstance(context)
        // The -1 cursor asks for the first batch; each later call passes the last id of the batch
        // just sent, so the loop moves forward through the stored events.
        var events: List<Event>? = eventRepo.getUnsentEventBatch(EVENT_BATCH_SIZE, -1)

        // If the repository returns batches of 100, 250 unsent events go out as 100, 100 and 50,
        // and the fourth, empty fetch ends the loop.
        while (events != null && !events.isEmpty()) {
            //each time keep track of the last id in the event batch because
            //we'll need it later
            val lastEventId = events.last().id
            // Execute the request
            val reqInfo = LogEventRequest(events, context)
            val response = reqInfo.executeServerRequest(context)
            // A response without an error object is treated as accepted. An error object whose
            // payload is missing counts as a failure, because the null code falls back to -10000.
            if (response.serverError != null) {
                val errorData = response.serverError.responseData
                if ((errorData?.code ?: -10000) < 0) {
                    Logger.e("Error sending log events.  Error code:  ${errorData?.code} Message: ${errorData?.message}")
                    return false
                }
            }

            // Events are deleted only when the body parses. Otherwise the cursor still moves past
            // this batch, and its events stay stored to be picked up by a later call that starts
            // again from -1.
            if (response.responseBody != null) {
                val logResponse = LogEventsResponse.responseFromJson(response.responseBody!!)
                if (logResponse != null) {
                    handleLogEventsResponse(logResponse, lastEventId, eventRepo)
                }
            }
            events = eventRepo.getUnsentEventBatch(EVENT_BATCH_SIZE, lastEventId)
        }
        return true
    }

    /**
     * Registers the push token held in the server settings, or an empty token if none is stored.
     * The token manager supplies only the token type, and the raw response goes back without
     * further checks.
     */
    @JvmStatic
    fun registerPush(context: Context): ServerResponse {
        val settings = ISettingsRepository.getInstance(context)
        val token = settings.serverSettings.deviceNotificationToken ?: ""
        val pushTokenManager = IPushTokenManager.getInstance(context)
        val tokenType = pushTokenManager.tokenType()
        val pushData = PushRegistrationData(tokenType.toString(), token)
        val reqInfo = RegisterPushRequest(pushData)
        return reqInfo.executeServerRequest(context)
    }

    /**
     * Asks the server to drop the device's push registration and returns the raw response
     * unchanged.
     */
    @JvmStatic
    fun unregisterPush(context: Context): ServerResponse {
        val reqInfo = UnregisterPushRequest()
        return reqInfo.executeServerRequest(context)
    }

    /**
     * Reconciles the push token the server reports for this device with the one stored locally.
     * Three cases: stored token present but different, so the stored one is sent; stored token
     * empty while the server has one, so the server's copy is cleared; otherwise nothing is sent.
     * Any exception is logged and swallowed.
     */
    private fun checkPushRegistration(context: Context, respObj: SyncResponse) {
        try {
            /*
             * compare the received push token to currently registered (internal) token
             */
            val recvToken = respObj.deviceInfo.pushToken
            val settings = ISettingsRepository.getInstance(context)
            val currToken = settings.serverSettings.deviceNotificationToken ?: ""
            val pushTokenManager = IPushTokenManager.getInstance(context)
            val tokenType = pushTokenManager.tokenType()
            // Equal tokens, or both empty, fall through both branches and send no request.
            if (!TextUtils.isEmpty(currToken) && recvToken != currToken) {
                //if our internal token is not same as received - push to server
                val pushData = PushRegistrationData(tokenType.toString(), currToken)
                val respInfo = RegisterPushRequest(pushData).executeServerRequest(context)
                // Failure is only logged; a later sync retries, because the comparison runs on
                // every successful sync.
                if (!respInfo.requestOk || respInfo.serverError?.responseData?.code != 0) {
                    Logger.e("Registration ID cannot be delivered to server -- retry later : ${respInfo.serverError?.responseData?.message}")
                } else {
                    Logger.i("Registration ID successfully delivered to server")
                }
            } else if (TextUtils.isEmpty(currToken) && !TextUtils.isEmpty(recvToken)) {
                //if our internal token is empty but the server has a token
                //in this case blank out the server's token
                Logger.w("Push token comparison failed. Current internal token empty.")
                val reqInfo = UnregisterPushRequest()
                val respInfo = reqInfo.executeServerRequest(context)
                if (respInfo.requestOk && respInfo.serverError?.responseData?.code == 0) {
                    try {
                        Logger.d("Backplane unregisterPush Response : $respInfo")
                    } catch (e: Exception) {
                        Logger.e( "Json Issue in request response", e)
                    }
                } else {
                    Logger.w("Token unregistration cannot be delivered to server -- retry later")
                }
            }
        } catch (e: Exception) {
            // This catch keeps push problems from propagating into handleSyncResponse, which goes
            // on to apply settings and broadcast.
            Logger.e("Caught Exception " + e.javaClass.simpleName + "handled but logged for tracking.", e)
        }
    }

    /**
     * Deletes all events up to and including the last id of the batch just sent, even those the
     * server listed as errors, so rejected events are logged and not retried.
     */
    private fun handleLogEventsResponse(response: LogEventsResponse,
                                        lastId: Int, eventRepo: IEventRepository) {
        eventRepo.deleteEventsToId(lastId)
        val errors = response.errors
        // Per-event errors are written only when debug-level logging is enabled; deletion above
        // happens either way.
        if (errors != null && Logger.shouldLog(3)) {
            Logger.d("Failed to send " + errors.size + " events")
            for (error in errors) {
                Logger.d("Error on " + error.eventUuid + " : " + error.errorReason)
            }
        }
    }
    /**
     * Asks the server to deregister another device by its external id and broadcasts the outcome
     * with the remaining device list. The failure fields, callback type and device array are added
     * only when the body parses, so an unreadable reply is broadcast with just did_fail.
     */
    @JvmStatic
    fun deregisterDevice(context: Context, externalDeviceId: String, vararg receivers: Class<out BroadcastReceiver>) {
        val deregRequest = DeregisterDeviceRequest(externalDeviceId)
        val deregResponse = deregRequest.executeServerRequest(context)

        val bundle = Bundle()
        var didSucceed = false
        // As elsewhere, success needs requestOk together with an explicit error code of 0.
        if (deregResponse.requestOk && deregResponse.serverError?.responseData?.code == 0) {
            didSucceed = true
        }
        bundle.putBoolean("did_fail", !didSucceed)
        if (deregResponse.responseBody != null) {
            val responseObj = DeviceResponse.responseFromJson(deregResponse.responseBody!!)
            if (responseObj != null) {
                bundle.putInt("failure_reason_code", responseObj.header.code)
                bundle.putString("failure_reason", responseObj.header.response)
                bundle.putInt("backplane_callback_type", 7)
                if (didSucceed) {
                    Logger.d("Backplane deregdevice Response: $deregResponse")
                    // On success the reply's device list becomes an array for receivers, and this
                    // device's own entry is applied to local settings.
                    val devs = extractDevices(responseObj.devices!!)
                    bundle.putParcelableArray("backplane_device_array", devs)
                    processDeviceInformation(context, responseObj.deviceInfo)
                } else {
                    Logger.e("Deregistration failed. Error : ${deregResponse.serverError?.responseData?.message}")
                }
            }
        }
        CommonUtil.Broadcasts.sendCompleteIntent(context, "virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED",
                bundle, *receivers)
    }
    /**
     * Wraps one server device entry in a Device, using the stored device id of this device; a null
     * entry gives null. It gets the settings without a context, unlike the other methods.
     */
    fun extractDevice(devInfo: ResponseDeviceInfo?): IDownloadDevice? {
        val settings = ISettingsRepository.getInstance()
        var device: IDownloadDevice? = null
        if (devInfo != null) {
            device = Device(devInfo, settings.serverSettings.deviceId)
            val isSelf = device.id() == settings.serverSettings.deviceId
        }
        return device
    }

    /**
     * Turns each entry into a device in the same order, so the output length always equals the
     * input length; an empty list gives a zero-length array.
     */
    fun extractDevices(devices: List<ResponseDeviceInfo>): Array<IDownloadDevice?>  {
        if (devices.isEmpty()) {
            return arrayOfNulls(0)
        } else {
            return Array(devices.size) { i ->

                extractDevice(devices[i])
            }
        }

    }
    /**
     * Sends a device request to the server
     * @param context Current context
     * @param nickName Optional nick name for the device
     * @param downloadSettings Optional [DownloadSettingsRequestInfo] for specific settings
     * @param requestType Optional request type which controls how the client is notified:
     * 1 for a download enablement change, 0 for a nickname change
     * @receivers An optional list of receiver classes in the client application which are able to
     * handle the device response
     */
    @JvmStatic
    fun device(context: Context, nickName: String? = null,
               downloadSettings: DownloadSettingsRequestInfo? = DownloadSettingsRequestInfo(null, null),
               requestType: Int? = null, vararg receivers: Class<out BroadcastReceiver>) {

        val req = DeviceRequest(nickName, downloadSettings)

        val deviceResponse = req.executeServerRequest(context)

        val bundle = Bundle()
        var didSucceed = false
        // didSucceed controls whether device data is read from the reply; the failure fields still
        // come from the parsed header either way.
        if (deviceResponse.requestOk && deviceResponse.serverError?.responseData?.code == 0) {
            didSucceed = true
        }
        bundle.putBoolean("did_fail", !didSucceed)

        var action: String? = null
        var callbackId = -1
        var devList: List<ResponseDeviceInfo>? = null
        var devArray: Array<IDownloadDevice?>? = null
        var respDevice: ResponseDeviceInfo? = null
        //get the device information from response and update internal logic
        if (deviceResponse.responseBody != null) {
            val respObj = DeviceResponse.responseFromJson(deviceResponse.responseBody!!)
            if (respObj != null) {
                bundle.putInt("failure_reason_code", respObj.header.code)
                bundle.putString("failure_reason", respObj.header.response)
                if (didSucceed) {
                    Logger.d("Backplane device Response: $deviceResponse")
                    devList = respObj.devices
                    respDevice = respObj.deviceInfo
                    processDeviceInformation(context, respObj.deviceInfo)
                } else {
                    Logger.e("Device Request failed. Error : ${deviceResponse.serverError?.responseData?.message}")
                }
            }
        }

        when (requestType) {
            1 -> {
                action = "virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE"
                callbackId = 6
                bundle.putInt("backplane_callback_type", callbackId)
                // When the request failed or the body was not parsed, devList stays null and a
                // null array goes into the bundle.
                if (devList != null) {
                    devArray = extractDevices(devList)
                }
                bundle.putParcelableArray("backplane_device_array", devArray)
            }
            0 -> {
                action = "virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE"
                callbackId = 5
                bundle.putInt("backplane_callback_type", callbackId)
                // respDevice is set only on success, so a failed nickname change broadcasts a null
                // device.
                bundle.putParcelable("backplane_device", extractDevice(respDevice))
            }
        }
        if (action != null) {
            CommonUtil.Broadcasts.sendCompleteIntent(context, action, bundle, *receivers)
        }
    }

    /**
     * Fetches the account's device list without sending changes. The reply's list is returned even
     * when the header code is not 0, but local device info is updated only when it is 0. Null
     * means there was no body or it could not be parsed.
     */
    @JvmStatic
    fun devices(context: Context): Array<IDownloadDevice?>? {
        // create device request
        val reqInfo = DeviceRequest(null, null)
        // execute request
        val response = reqInfo.executeServerRequest(context)
        // attempt to create response object from response body
        val respObj = if (response.responseBody != null) DeviceResponse.responseFromJson(response.responseBody!!) else null
        //update with the device information from response if success
        if (respObj != null) {
            if (respObj.header.code == 0) {
                processDeviceInformation(context, respObj.deviceInfo)
            }
            // return in whatever was parsed
            return extractDevices(respObj.devices!!)
        } else
            return null
    }

    /**
     * Refreshes the clock's secondary time source from the HTTP date header of a heartbeat reply.
     * It returns true only when that header exists and parses to a positive time.
     */
    @JvmStatic
    fun heartbeat(context: Context, clock: VirtuosoClock): Boolean {
        val heartbeatRequest = HeartbeatRequest()

        // Record the current time
        val startSystemTime = System.currentTimeMillis()
        // Record the starting monotonic clock time for acquiring the response date
        val startTickTime = SystemClock.elapsedRealtime()
        // Execute the request.
        val response = heartbeatRequest.executeHeartbeatServerRequest(context)
        // Record the end monotonic clock time.
        val responseTickTime = SystemClock.elapsedRealtime()
        // The current approximate system time is the starting system time plus the elapsed time
        // between our starting and ending monotonic clock times.  This will prevent clock
        // adjustments from tainting our response clock refresh interval.
        val responseSystemTime = startSystemTime + (responseTickTime - startTickTime)
        if (null != response) {
            // Update clock
            val serverTimestamp = response.header("date")
            if (null != serverTimestamp) {
                val serverTime = CommonUtil.parseServerTimestamp(serverTimestamp)
                if (serverTime > 0) {
                    Logger.d("Updating virtuoso clock from server time")
                    // The start time, derived response time, response tick count and server time
                    // are passed together, so the clock can relate server time to a monotonic
                    // tick.
                    clock.setSecondarySourceTime(startSystemTime, responseSystemTime, responseTickTime, serverTime)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies device info only when its id matches the stored device id, where a stored null id
     * compares as an empty string. It saves only when the download-enabled flag or nickname
     * differs, so replies about other devices or with no changes write nothing.
     */
    private fun processDeviceInformation(context: Context, deviceInfo: ResponseDeviceInfo) {
        val engine = ISettingsRepository.getInstance(context)
        if (deviceInfo.deviceId == (engine.serverSettings.deviceId ?: "")) { //response info matches our device id
            if (deviceInfo.downloadEnabled != engine.serverSettings.downloadEnabled || engine.serverSettings.deviceNickname != deviceInfo.nickName) {//eval changed properties
                engine.saveDeviceInfo(deviceInfo.downloadEnabled, deviceInfo.nickName)
            }
        }
    }
}
