/*
 * Maps each targeting key to its list of string values.
 */
package aetn.android.dralavel.player.amazon

internal data class SeatBidExt(
    val targeting: Map<String, List<String>>
)
