/*
 * Builds the request for the "Subscriptions/client/registerPush" endpoint by wrapping the
 * registration data in a RegisterPushRequestPayload and serializing it with a lazily created,
 * shared Moshi adapter. A null registration is replaced by a default PushRegistrationData.
 */
package com.briridor.common.comms.internal

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.data.RegisterPushRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class RegisterPushRequest(registrationData: PushRegistrationData?) : Request() {

    /** @suppress */
    private val pushReg = registrationData ?: PushRegistrationData()

    /** @suppress */
    companion object {
        private val pushPayloadAdapter: JsonAdapter<RegisterPushRequestPayload> by lazy {
            Moshi.Builder()
                    .build()
                    .adapter(RegisterPushRequestPayload::class.java)
        }
    }

    override val urlEndpoint: String
        get() = "Subscriptions/client/registerPush"

    override val payload: String?
        get() = pushPayloadAdapter.toJson(RegisterPushRequestPayload(pushReg))
}
