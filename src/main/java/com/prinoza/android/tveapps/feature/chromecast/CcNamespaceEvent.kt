package com.prinoza.android.tveapps.feature.chromecast

/**
 * Events of the receiver's custom channel ([namespace]): a message to send on it, or a session whose
 * message callback is to be set for it.
 */
sealed class CcNamespaceEvent(open val namespace: String) {
    data class Message(override val namespace: String, val message: String) : CcNamespaceEvent(namespace)
    data class CustomChannelCallback(override val namespace: String) : CcNamespaceEvent(namespace)
}
