package com.prinoza.android.tveapps.core.remote.common

import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.provider.Platform

/**
 * The identity headers that signed requests carry: the profile's signature and the device id.
 */
object IdentityHeaderProvider {

    const val SIGNATURE_HEADER = "X-Signature"
    const val RDID_HEADER = "X-RDID"

    /** "uid;signatureTimestamp;signature" of the signed-in profile. */
    fun buildSignatureHeader(user: ProfileUser): String =
        "${user.uid.orEmpty()};${user.signatureTimestamp.orEmpty()};${user.signature.orEmpty()}"

    /** The device id, tagged with the platform it runs on. */
    fun buildRDIDHeader(id: String, platform: Platform): String = "${platform.name.lowercase()}:$id"
}
