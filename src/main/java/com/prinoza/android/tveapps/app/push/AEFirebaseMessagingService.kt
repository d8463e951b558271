package com.prinoza.android.tveapps.app.push

import com.prinoza.android.tveapps.app.AEWatchApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService

/**
 * Receives Firebase push callbacks and passes each message and token change on to Iterable's
 * messaging service helpers.
 */
class AEFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage RemoteMessage object.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.V()
        val app = application as AEWatchApp
        // Every received message is handed to Iterable's handler, with this service as the
        // context.
        IterableFirebaseMessagingService.m(this, remoteMessage)
    }

    /**
     * Refreshes the Firebase instance id and lets Iterable refresh its push token.
     *
     * @param token String token that was changed.
     */
    override fun k(token: String) {

        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.d()
        IterableFirebaseMessagingService.n()
    }
}
