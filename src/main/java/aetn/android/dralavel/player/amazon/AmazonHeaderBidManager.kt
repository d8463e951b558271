/*
 * Turns a video into header-bid targeting parameters. fetchBid asks the provider for a request,
 * posts it through the API, and flattens the response into one string map. A missing request and a
 * failed call both give an empty config.
 */
package aetn.android.dralavel.player.amazon

import graphql.core.model.Video
import io.reactivex.Single

private const val AMZNSLOT_REGION = "amznregion"

private const val AMZNBRMID_KEY = "amznbrmId"

private const val AMZN_PMP_PREFIX = "amznslots"

private const val AMZN_OTT_PREFIX = "ott"

private const val AMZN_APS_PREFIX = "aps"

/**
 * Matches keys that start with amzninvp1 through amzninvp15 followed by an underscore:
 * amzninvp12_x passes, while amzninvp16_x and amzninvp0_x fail.
 */
private const val AMZNINVP_PATTERN = "^amzninvp(1[0-5]|[1-9])_"

class AmazonHeaderBidManager internal constructor(
        private val bidRequestProvider: BidRequestProvider,
        private val amazonHeaderBidApi: AmazonHeaderBidApi
) {

    private fun setAdResponseMap(adResponse: BidResponse): AmazonHeaderBidConfig {
        // An empty list joins to an empty string, which is still stored.
        val amznbrmId = adResponse.ext.amznbrmId.joinToString(",")
        val amznregion = adResponse.ext.amznregion.joinToString(",")

        val bids = adResponse.seatBid.run {
            flatMap { it.bid }
        }

        // Bids from all seats are merged, and when two bids share a key, toMap keeps the last one.
        val targetingMap = bids.run {
            flatMap { it.ext.targeting.entries }
        }

        // Keep only targeting keys that match the known Amazon prefixes, with their first value
        val combinedPatternStorage = targetingMap.mapNotNull { (key, values) ->
            val value = values.firstOrNull() ?: ""
            if (AMZNINVP_PATTERN.toRegex().containsMatchIn(key)) {
                return@mapNotNull key to value
            }
            if (key.startsWith(AMZN_OTT_PREFIX)) {
                return@mapNotNull key to value
            }
            if (key.startsWith(AMZN_PMP_PREFIX)) {
                return@mapNotNull key to value
            }
            if (key.startsWith(AMZN_APS_PREFIX)) {
                return@mapNotNull key to value
            }
            return@mapNotNull null
        }.toMap()

        // Region and brmId go in first; no accepted prefix matches their keys, so putAll cannot
        // overwrite them.
        val headerBidParams = mutableMapOf<String, String>().apply {
            put(AMZNSLOT_REGION, amznregion)
            put(AMZNBRMID_KEY, amznbrmId)
            putAll(combinedPatternStorage)
        }

        return AmazonHeaderBidConfig(headerBidParams)
    }

    fun fetchBid(video: Video): Single<AmazonHeaderBidConfig> {
        val request = bidRequestProvider.provideBidRequest(video)

        // Because errors are replaced by an empty config, the returned Single does not fail on
        // network or parsing errors.
        return request?.let { bidRequest ->
            amazonHeaderBidApi.sendBidRequest(bidRequest)
                    .map { adResponse -> setAdResponseMap(adResponse) }
                    .onErrorReturn { AmazonHeaderBidConfig() }
        } ?: Single.just(AmazonHeaderBidConfig())
    }
}
