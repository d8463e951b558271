/*
 * Carries the forgot-password email argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "email". The from methods use an empty string when the key is
 * absent, but throw IllegalArgumentException when the key is present with a null value. A round
 * trip through toBundle and fromBundle, or toSavedStateHandle and fromSavedStateHandle, yields an
 * equal instance.
 */
package com.prinoza.android.tveapps.feature.login.forgotpassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
    val email: String = ""
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle = Bundle().apply {
        putString("email", this@ForgotPasswordFragmentArgs.email)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["email"] = this@ForgotPasswordFragmentArgs.email
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // Set before reading, so the bundle unparcels its contents with this class's class
            // loader.
            bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
            val email = if (bundle.containsKey("email")) {
                bundle.getString("email") ?: throw IllegalArgumentException(
                    "Argument \"email\" is marked as non-null but was passed a null value."
                )
            } else {
                ""
            }
            return ForgotPasswordFragmentArgs(email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgotPasswordFragmentArgs {
            // For example, an empty handle gives email "", but a handle mapping "email" to null
            // throws.
            val email: String = if (savedStateHandle.contains("email")) {
                savedStateHandle.get<String>("email") ?: throw IllegalArgumentException(
                    "Argument \"email\" is marked as non-null but was passed a null value"
                )
            } else {
                ""
            }
            return ForgotPasswordFragmentArgs(email)
        }
    }
}
