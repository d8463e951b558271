package videoplayer.exo

import ads.TruexAdsService
import android.content.Context
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger

class ExoPlayerFactory {

    /**
     * An ExoPlayer with a DefaultTrackSelector (captions are toggled through it) and the given seek
     * increment both ways, wrapped with server-side ad insertion when [enableAds] is set.
     */
    fun create(
        context: Context,
        enableLogs: Boolean,
        seekIncrementInMs: Long,
        adsContainer: ViewGroup,
        interactiveAdContainer: ViewGroup,
        enableAds: Boolean,
        truexAdsService: TruexAdsService,
    ): BaseExoPlayer {
        val exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(context))
            .setSeekBackIncrementMs(seekIncrementInMs)
            .setSeekForwardIncrementMs(seekIncrementInMs)
            .build()
        if (enableLogs) {
            exoPlayer.addAnalyticsListener(EventLogger())
        }
        return SSAIExoPlayer(
            exoPlayer,
            if (enableAds) {
                ads.SSAI(context, adsContainer, interactiveAdContainer, truexAdsService)
            } else {
                null
            },
        )
    }
}
