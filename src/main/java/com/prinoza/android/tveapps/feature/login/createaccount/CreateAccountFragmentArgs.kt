/*
 * Carries the create-account screen's navigation arguments, an email and an openedFromFreeTrial
 * flag, and converts them to and from a Bundle or a SavedStateHandle. Both containers use the keys
 * email and openedFromFreeTrial. The to-methods write both values every time. The from-methods
 * read each key on its own, fall back to the constructor defaults when a key is absent, and throw
 * IllegalArgumentException when the email key is present but holds null. The SavedStateHandle
 * reader applies the same rule to the flag.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
    val email: String = "",
    val openedFromFreeTrial: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("openedFromFreeTrial", this.openedFromFreeTrial)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("openedFromFreeTrial", this.openedFromFreeTrial)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // unparcelling resolves classes through the app's loader.
            bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                __email = ""
            }
            val __openedFromFreeTrial : Boolean
            // getBoolean returns a non-null Boolean, so the flag needs only the presence check,
            // and a missing key yields false.
            if (bundle.containsKey("openedFromFreeTrial")) {
                __openedFromFreeTrial = bundle.getBoolean("openedFromFreeTrial")
            } else {
                __openedFromFreeTrial = false
            }
            return CreateAccountFragmentArgs(__email, __openedFromFreeTrial)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                __email = ""
            }
            // Unlike the bundle path, the flag is read as a nullable Boolean because a
            // SavedStateHandle can store null. A stored null is rejected here instead of being
            // turned into false.
            val __openedFromFreeTrial : Boolean?
            if (savedStateHandle.contains("openedFromFreeTrial")) {
                __openedFromFreeTrial = savedStateHandle["openedFromFreeTrial"]
                if (__openedFromFreeTrial == null) {
                    throw IllegalArgumentException("Argument \"openedFromFreeTrial\" of type boolean does not support null values")
                }
            } else {
                __openedFromFreeTrial = false
            }
            return CreateAccountFragmentArgs(__email, __openedFromFreeTrial)
        }
    }
}
