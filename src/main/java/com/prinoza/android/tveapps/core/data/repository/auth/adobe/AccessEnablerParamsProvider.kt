package com.prinoza.android.tveapps.core.data.repository.auth.adobe

/**
 * What the TV-provider sign-in service needs to know of this app: who asks (the requestor id and
 * its signed form) and which service endpoints to use.
 */
interface AccessEnablerParamsProvider {
    val requestorId: String
    val signedRequestorId: String
    val endpoints: List<String>
}
