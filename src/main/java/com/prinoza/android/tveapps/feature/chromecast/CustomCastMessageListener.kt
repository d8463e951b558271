package com.prinoza.android.tveapps.feature.chromecast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import timber.log.Timber

/** Receives the receiver's messages on the custom channel; they are only logged. */
class CustomCastMessageListener : Cast.MessageReceivedCallback {
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        Timber.d("Cast message on $namespace: $message")
    }
}
