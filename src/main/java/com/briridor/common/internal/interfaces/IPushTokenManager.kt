package com.briridor.common.internal.interfaces

import android.content.Context
import com.briridor.common.internal.impl.PushTokenManager
import com.briridor.common.utility.InterfaceSingeltonHolder
import com.briridor.virtuososdk.client.IPushRegistrationObserver
import kotlin.jvm.JvmStatic

/**
 * A Push Token Manager manages the push tokens for the host device
 */
interface IPushTokenManager {
    /**
     * @return returns the type of the token as a string
     */
    fun tokenType(): String?

    /**
     * @return returns the registration id
     */
    fun getRegistrationId() : String?

    /**
     * Stores the current registration id for the push token
     * @param regId the new registration id to store
     */
    fun storeRegistrationId(regId : String?)

    /**
     * Registers the token with the server
     */
    fun registerTokenWithServer()

    /**
     * registers for push updates
     * @param listener the listener for the updates
     */
    fun register(listener: IPushRegistrationObserver) : Int

    companion object : InterfaceSingeltonHolder<IPushTokenManager, Context, PushTokenManager>(::PushTokenManager) {
        @JvmStatic
        override fun getInstance(arg: Context): IPushTokenManager {
            return super.getInstance(arg)
        }

        @JvmStatic
        override fun getInstance(): IPushTokenManager {
            return super.getInstance()
        }

        @JvmStatic
        override fun setTestInstance(value: IPushTokenManager) {
            super.setTestInstance(value)
        }
    }
}
