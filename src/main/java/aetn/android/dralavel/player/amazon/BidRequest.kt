/*
 * Top-level request body that Gson serializes and AmazonHeaderBidApi posts.
 */
package aetn.android.dralavel.player.amazon

internal data class BidRequest(
		val id: String,
		val device: Device,
		val regs: Regs,
		val imp: List<Impression>,
		val app: App
)
