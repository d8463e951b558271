/*
 * Describes the requested video content; contentRating is written under the JSON key
 * contentrating.
 */
package aetn.android.dralavel.player.amazon

import com.google.gson.annotations.SerializedName

internal data class Content(
    val id: String,
    @SerializedName("contentrating")
    val contentRating: String,
    val genre: String,
    val len: String
)
