/*
 * Targeting key-value pairs from a bid; empty by default, meaning no bid.
 */
package aetn.android.dralavel.player.amazon

data class AmazonHeaderBidConfig(val params: Map<String, String> = mapOf())
