/*
 * Wraps an ExoPlayer so that an optional SSAI instance can drive and watch it. At construction
 * SSAI gets a VideoPlayerBridge onto the ExoPlayer, and the ID3 TXXX text frames in the stream are
 * passed on to it. SSAI's nullable flows are filtered to non-null values and held as StateFlows in
 * a main-thread scope. When there is no SSAI, local MutableStateFlows take their place, and the
 * request methods set them directly. release cancels that scope before SSAI and the base player
 * are released.
 */
package videoplayer.exo

import ads.AmazonInteractiveAdsService
import ads.SSAI
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.prinoza.android.tveapps.utils.model.Millisecond
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import videoplayer.VideoPlayerBridge
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState

/**
 * The player [ExoPlayerFactory] builds: the stream's ad state, stitched URL and cue points come
 * from [ssai] (Google IMA DAI); with no ads, a request answers [AdUrlState.Error] at once, so the
 * caller plays the content URL.
 */
class SSAIExoPlayer(
    private val exoPlayer: ExoPlayer,
    private val ssai: SSAI?,
) : BaseExoPlayer(exoPlayer), AdSkipper {

    /**
     * Uses the main dispatcher with a SupervisorJob, so the stateIn collectors below run on the
     * main thread and one failing does not cancel the others; release cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Written only when there is no SSAI, by requestAdsPlay and requestLive.
     */
    private val noAdsUrl = MutableStateFlow<AdUrlState>(AdUrlState.None)
    /**
     * Filled with the chapter start times by requestAdsPlay when there is no SSAI.
     */
    private val noCuePoints = MutableStateFlow<List<Long>>(listOf())

    /**
     * SharingStarted.Eagerly starts collecting at construction, so the latest non-null URL state
     * is kept even before anyone observes it; until SSAI emits, the value is None.
     */
    private val videoUrl: StateFlow<AdUrlState> = ssai?.videoUrl?.filterNotNull()
        ?.stateIn(scope, SharingStarted.Eagerly, AdUrlState.None) ?: noAdsUrl.asStateFlow()
    /**
     * With no SSAI this is a fresh flow that nothing in this class writes to, so it stays None.
     */
    private val adsState: StateFlow<AdsState> = ssai?.state?.filterNotNull()
        ?.stateIn(scope, SharingStarted.Eagerly, AdsState.None) ?: MutableStateFlow(AdsState.None)
    /**
     * With no SSAI this stays false, because nothing here ever sets it.
     */
    private val trueXAdRunning: StateFlow<Boolean> = ssai?.trueXAdRunning?.filterNotNull()
        ?.stateIn(scope, SharingStarted.Eagerly, false) ?: MutableStateFlow(false)

    /**
     * The value is kept on SSAI itself; without SSAI the getter returns null and a value that is
     * set is dropped.
     */
    override var amazonInteractiveAdsService: AmazonInteractiveAdsService?
        get() = ssai?.amazonInteractiveAdsService
        set(value) {
            ssai?.amazonInteractiveAdsService = value
        }

    init {
        ssai?.playerBridge = object : VideoPlayerBridge {
            override fun getCurrentPosition(): Long = exoPlayer.currentPosition
            // ExoPlayer reports C.TIME_UNSET while the duration is unknown, and this maps it to
            // the null that the bridge expects.
            override fun getDuration(): Long? = exoPlayer.duration.takeIf { it != C.TIME_UNSET }
            // doTimelineUpdate is not used; a change of stream time is a plain seek to that
            // position.
            override fun changeStreamTimeTo(streamTime: Long, doTimelineUpdate: Boolean) =
                exoPlayer.seekTo(streamTime)

            override fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)
            override fun resume() = exoPlayer.play()
            override fun pause() = exoPlayer.pause()
        }
        // The DAI stream carries its ad events as ID3 text frames; IMA reads them from here.
        exoPlayer.addListener(object : Player.Listener {
            // Every TXXX text frame in a batch is forwarded on its own, with its first value or an
            // empty string if it has none; other frame types are skipped, and nothing is sent
            // without SSAI.
            override fun onMetadata(metadata: Metadata) {
                for (i in 0 until metadata.length()) {
                    (metadata[i] as? TextInformationFrame)
                        ?.takeIf { it.id == "TXXX" }
                        ?.let { ssai?.setOnUserTextReceived(it.values.firstOrNull().orEmpty()) }
                }
            }
        })
    }

    /**
     * Reported as a SeekComplete at the given position with no SeekStart; tryEmit does not
     * suspend, so this can be called from non-suspending code.
     */
    override fun sendEventToSaveProgress(position: Millisecond) {
        _seekEvent.tryEmit(SeekEvent.SeekComplete(position))
    }

    /**
     * Without SSAI this returns noCuePoints, which holds the chapter start times once
     * requestAdsPlay has run.
     */
    override fun getCuePointsInMs(): StateFlow<List<Long>> = ssai?.cuePoints ?: noCuePoints

    override fun getVideoUrl(): StateFlow<AdUrlState> = videoUrl

    override fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>,
    ) {
        // Without SSAI the URL state goes to Error at once; it is a StateFlow and Error is a
        // single object, so a repeat request does not emit to collectors again.
        if (ssai == null) {
            noCuePoints.value = chapterStartTimes
            noAdsUrl.value = AdUrlState.Error
        } else {
            ssai.requestAndPlayAds(videoId, contentSourceId, adTagsParams, chapterStartTimes)
        }
    }

    /**
     * A live request carries no chapters, so without SSAI only the URL state changes.
     */
    override fun requestLive(assetKey: String, adTagsParams: Map<String, String>) {
        if (ssai == null) {
            noAdsUrl.value = AdUrlState.Error
        } else {
            ssai.requestLive(assetKey, adTagsParams)
        }
    }

    override fun getTrueXAdRunning(): StateFlow<Boolean> = trueXAdRunning
    override fun getAdsState(): StateFlow<AdsState> = adsState
    /**
     * Without SSAI, each call returns a new flow that holds null.
     */
    override fun getAdsLoader(): StateFlow<AdsLoader?> = ssai?.adsLoaderInstance ?: MutableStateFlow(null)
    override fun getStreamManager(): StateFlow<StreamManager?> =
        ssai?.streamManagerInstance ?: MutableStateFlow(null)

    override fun skippCurrentAdBreak() {
        ssai?.skippCurrentAdd()
    }

    /**
     * Cancelling the scope first stops the stateIn collectors before SSAI releases its flows; the
     * base class's release runs last.
     */
    override fun release() {
        scope.cancel()
        ssai?.release()
        super.release()
    }
}
