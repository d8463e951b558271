package amazonHeaderBidding

import aetn.android.dralavel.player.amazon.AmazonA9MetaData
import aetn.android.dralavel.player.amazon.AmazonHeaderBidApiFactory
import aetn.android.dralavel.player.amazon.AmazonHeaderBidManager
import aetn.android.dralavel.player.amazon.BidRequestProvider
import graphql.core.model.AmazonA9
import graphql.core.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the header-bidding endpoint at [url] for bids on the video's ad slot, and returns the ad-tag
 * parameters the bids target; empty when there is no Amazon config, no bid or the call fails.
 */
class AmazonHeaderBiddingService(private val isDebug: Boolean = false) {

    suspend fun getBids(
        url: String,
        amazonA9: AmazonA9?,
        metaData: AmazonA9MetaData,
        video: Video,
    ): Map<String, String> = withContext(Dispatchers.IO) {
        runCatching {
            AmazonHeaderBidManager(
                BidRequestProvider(amazonA9, metaData),
                AmazonHeaderBidApiFactory(url, isDebug).create(),
            ).fetchBid(video).blockingGet().params
        }.getOrDefault(mapOf())
    }
}
