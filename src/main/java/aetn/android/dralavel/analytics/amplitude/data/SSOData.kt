/*
 * Sealed payload type whose single variant serializes one string under its annotated key.
 */
package aetn.android.dralavel.analytics.amplitude.data

import com.google.gson.annotations.SerializedName

sealed class SSOData {

    data class SSOScreen(
        @SerializedName("SSO Placement")
        val ssoPlacement: String
    ): SSOData()
}
