/*
 * Finds out which push service the app can use, fetches and caches that device's push token, and
 * starts registration and server delivery. The constructor probes for classes once and fixes
 * MANAGER_TYPE, and each later call branches on that value. getRegistrationId reads the token
 * stored in the server settings first and asks ADM or Firebase only when that is empty, storing
 * whatever it gets back. register reports service availability to an observer, while
 * registerTokenWithServer sends the token to the server on its own thread.
 */
package com.briridor.common.internal.impl

import android.content.Context
import android.text.TextUtils
import com.amazon.device.messaging.ADM
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.briridor.common.comms.ServerComms
import com.briridor.common.internal.interfaces.IPushTokenManager
import com.briridor.common.repository.interfaces.GlobalAppContext
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.briridor.common.utility.Logger
import com.briridor.virtuososdk.client.IPushRegistrationObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A concrete implementation of a push token manager for Android
 */
class PushTokenManager(val ctx: Context): IPushTokenManager {

    // 0 = none, 1 = ADM, 2 = FCM
    var MANAGER_TYPE = 0

    /**
     * Only class presence is probed here. ADM wins whenever its class loads, and FCM needs both
     * the messaging and the Play Services classes, so an app with only Firebase Messaging still
     * gets type 0.
     */
    init {
        var managerType = 0
        try {
            Class.forName("com.amazon.device.messaging.ADM")
            managerType = 1
        } catch (e : ClassNotFoundException) {
            try {
                Class.forName("com.google.firebase.messaging.FirebaseMessaging")
                Class.forName("com.google.android.gms.common.GoogleApiAvailability")
                managerType = 2
            } catch (e : ClassNotFoundException) {
                managerType = 0
            }
        }
        MANAGER_TYPE = managerType
        Logger.d("Setting Manager as type as : " + if(MANAGER_TYPE == 2) "FCM" else if (MANAGER_TYPE == 1) "ADM" else "NONE")
    }

    override fun tokenType(): String? {
        // FCM tokens are reported with the type "gcm", not "fcm".
        return if(MANAGER_TYPE == 2) "gcm" else if (MANAGER_TYPE == 1) "adm" else null
    }


    /**
     * A cached non-empty token is returned without contacting any service, unless MANAGER_TYPE is
     * 0.
     */
    override fun getRegistrationId() : String? {
        var registrationId = ISettingsRepository.getInstance().serverSettings.deviceNotificationToken
        if(TextUtils.isEmpty(registrationId)) {
            registrationId = when (MANAGER_TYPE) {
                2 -> {
                    // check that Firebase is setup and initialize if not
                    try {
                        // getInstance throws IllegalStateException when no default app exists,
                        // which triggers initialization from the app's resources.
                        FirebaseApp.getInstance()
                    } catch (e: IllegalStateException) {
                        Logger.d("Firebase not initialised in process attempting initialization")
                        try {
                            FirebaseOptions.fromResource(GlobalAppContext.getInstance().get())?.let {
                                FirebaseApp.initializeApp(ctx, it)
                            }
                        } catch (t: Exception) {
                            // could not initialise firebase so print the apps to see if we do have any at all
                            Logger.w("Could not initialize firebase trying list", t)
                            // This only logs; the code below still calls FirebaseMessaging, whose
                            // IllegalStateException is caught further down.
                            val apps = FirebaseApp.getApps(ctx)
                            for (app in apps)
                                Logger.w("Found app ${app.name}")
                        }
                    }
                    // Firebase returns the token asynchronously, so block until it completes or times out
                    val executor = Executors.newFixedThreadPool(1)
                    try {
                        val latch = CountDownLatch(1);
                        // The task's listener runs on the one-thread executor, so the latch can
                        // count down while this thread is waiting.
                        var token = FirebaseMessaging.getInstance().token
                        token.addOnCompleteListener(executor) {
                            latch.countDown()
                        }
                        // The wait ends after 4 seconds even if the task has not finished. In that
                        // case isSuccessful is false and the call returns null.
                        latch.await(4, TimeUnit.SECONDS)
                        if (token.isSuccessful) {
                            token.result
                        } else {
                            Logger.w("FCM Push token task timed out. Is firebase correctly configured in your application?")
                            // This return leaves getRegistrationId itself, so nothing is stored.
                            return null
                        }
                    } catch (e: IllegalStateException) {
                        Logger.w("Could not initialize FCM. Is firebase correctly configured in your application?")
                        return null
                    } catch (e: InterruptedException) {
                        Logger.w("FCM Push token task failed. Is firebase correctly configured in your application?")
                        return null
                    } finally {
                        // The finally block runs on every exit, including the early returns, so
                        // the executor thread does not outlive the call.
                        executor?.shutdown()
                    }
                }
                1 -> {
                    val adm = ADM(ctx)
                    // On a device without ADM support, rId stays the empty cached value.
                    var rId: String? = registrationId
                    if (adm.isSupported) {
                        rId = adm.registrationId
                        if (rId == null) {
                            Logger.d("no registration token for ADM attempting to register")
                            // Registration starts here but does not finish within this call, so
                            // this call returns null.
                            adm.startRegister()
                        }
                    }
                    rId
                }
                0 -> { null }
                else -> { throw IllegalStateException("Unexpected value: ${MANAGER_TYPE}") }

            }
            // Only non-empty tokens are stored, so a failed lookup leaves the cache empty and the
            // next call tries again.
            if(!TextUtils.isEmpty(registrationId)) storeRegistrationId(registrationId)
        }
        // With type 0, null is returned even when a cached token exists.
        return if(MANAGER_TYPE != 0) registrationId else null
    }

    override fun storeRegistrationId(regId: String?) {
        ISettingsRepository.getInstance().apply {
            // A null regId leaves the stored token unchanged.
            regId?.let { devicePushToken = it }
        }
    }

    override fun registerTokenWithServer() {
        Thread {
            val regResponse = ServerComms.registerPush(ctx)
            // When serverError or responseData is null, the code compares null with 0, which
            // counts as failure. Success therefore needs a response code of exactly 0.
            if ((!regResponse.requestOk) || ((regResponse.serverError?.responseData?.code != 0))) {
                Logger.e("Registration ID cannot be delivered to server -- retry later : ${regResponse.serverError?.responseData?.message}")
            } else {
                Logger.i("Registration ID successfully delivered to server")
            }
        }.start()
    }

    /**
     * The return value is 0 for ADM when it is supported and -1 when there is no usable service.
     * For FCM it is the Play Services status code, where 0 means available.
     */
    override fun register(listener: IPushRegistrationObserver): Int {
        var error = 0
        when(MANAGER_TYPE) {
            1 -> {
                val adm = ADM(ctx)
                if (adm.isSupported) {
                    if (adm.registrationId == null) {
                        Logger.d("Registering with ADM")
                        adm.startRegister()
                    }
                }
                else {
                    error = -1
                }
            }
            2 -> {
                Logger.d("Registering with FCM")
                error = checkGooglePlayServices()
            }
            else -> {
                Logger.d("no registration process $MANAGER_TYPE")
                error = -1
            }
        }

        // The observer always gets the same type and code that are returned, before the method
        // returns.
        listener.onServiceAvailabilityResponse(MANAGER_TYPE,error)
        return error
    }

    private fun checkGooglePlayServices() : Int {
        var gAvailability = GoogleApiAvailability.getInstance()
        var status = gAvailability.isGooglePlayServicesAvailable(ctx)
        return status
    }
}
