package aetn.android.dralavel.player.amazon

/**
 * One bid of a seat; its extension carries the targeting keys.
 */
internal data class Bid(
    val ext: SeatBidExt
)
