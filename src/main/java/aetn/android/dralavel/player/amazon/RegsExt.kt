/*
 * Holds the privacy string, serialized under the JSON key us_privacy.
 */
package aetn.android.dralavel.player.amazon

import com.google.gson.annotations.SerializedName

internal data class RegsExt(
    @SerializedName("us_privacy")
    val usPrivacy: String
)
