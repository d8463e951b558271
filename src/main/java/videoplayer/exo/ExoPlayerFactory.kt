package videoplayer.exo

import ads.TruexAdsService
import android.content.Context
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger

class ExoPlayerFactory {

    /**
     * An ExoPlayer with a DefaultTrackSelector (captions are toggled through it) and the given seek
     * increment both ways, wrapped with server-side ad insertion when [enableAds] is set. Media is
     * read through the app's downloads, so a downloaded video plays from its download.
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
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    CacheDataSource.Factory()
                        .setCache(DownloadsRepositoryImpl.cache(context))
                        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                        .setCacheWriteDataSinkFactory(null)
                )
            )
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
