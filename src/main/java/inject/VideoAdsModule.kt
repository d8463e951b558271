package inject

import amazonHeaderBidding.AmazonHeaderBiddingService
import org.koin.dsl.module

/**
 * The player library's services. The player itself (videoplayer.VideoPlayer) is made by the
 * screen that shows it, with that screen's ad containers.
 */
val videoAdsModule = module {
    single { AmazonHeaderBiddingService() }
}
