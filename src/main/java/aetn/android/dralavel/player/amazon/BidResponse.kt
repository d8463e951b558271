/*
 * Holds a parsed bid reply; Gson maps the JSON key seatbid onto seatBid.
 */
package aetn.android.dralavel.player.amazon

import com.google.gson.annotations.SerializedName

internal data class BidResponse(
    val ext: Ext,
    val cur: String?,
    val id: String?,
    @SerializedName("seatbid")
    val seatBid: List<SeatBid>,
    val instrPixelURL: String
)
