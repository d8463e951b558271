/*
 * One seat's group of bids within a bid reply's seatBid list.
 */
package aetn.android.dralavel.player.amazon

internal data class SeatBid(
    val bid: List<Bid>
)
