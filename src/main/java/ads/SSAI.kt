/*
 * Drives server-side ad insertion through the IMA DAI SDK. A stream request goes out through the
 * ads loader, and the SDK returns a stream manager. The SDK then hands the stitched stream URL
 * back through the VideoStreamPlayer object and reports ad events. Those events are turned into
 * state flows for the player layer: URL, ad state, chapter cue markers and interactive-ad status.
 * A polling coroutine started at construction skips ad breaks that are already played. Interactive
 * companion ads (truex or Amazon) pause content and resume it when closed. playerBridge must be
 * set for any position-based logic to see real positions; until then positions read as 0.
 */
package ads

import android.content.Context
import android.util.Base64
import android.view.ViewGroup
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.model.getMillis
import com.prinoza.android.tveapps.utils.model.getSecond
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.google.ads.interactivemedia.v3.api.CuePoint
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import timber.log.Timber
import videoplayer.VideoPlayerBridge
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.model.isPlaying
import videoplayer.utils.findNearest
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Serves as loader listener and stream-manager listener at once, so errors and events from both
 * arrive in the same onAdError and onAdEvent methods.
 */
class SSAI(
    private val context: Context,
    adContainer: ViewGroup,
    private val interactiveAdContainer: ViewGroup,
    private val truexAdsService: TruexAdsService
) : AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {

    /**
     * Main-thread scope for the played-ad polling loop; cancelling it in release ends that loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val imaSdkFactory = ImaSdkFactory.getInstance()

    /**
     * Filled by the SDK through addCallback; setOnUserTextReceived forwards text to every
     * registered callback.
     */
    private val playerCallbacks = mutableListOf<VideoStreamPlayer.VideoStreamPlayerCallback>()

    /**
     * Stays null until the first ad event is handled.
     */
    private val _state = MutableStateFlow<AdsState?>(null)
    val state = _state.asStateFlow()

    private val _videoUrl = MutableStateFlow<AdUrlState?>(null)
    val videoUrl = _videoUrl.asStateFlow()

    private val _cuePoints = MutableStateFlow<List<Long>>(listOf())
    val cuePoints = _cuePoints.asStateFlow()

    private val _adsLoaderInstance = MutableStateFlow<AdsLoader?>(null)
    val adsLoaderInstance = _adsLoaderInstance.asStateFlow()

    private val _streamManagerInstance = MutableStateFlow<StreamManager?>(null)
    val streamManagerInstance = _streamManagerInstance.asStateFlow()

    private val _trueXAdRunning = MutableStateFlow<Boolean?>(null)
    val trueXAdRunning = _trueXAdRunning.asStateFlow()

    /**
     * Declared before displayContainer and used by it, and the container is then used by adsLoader
     * in init, so these initializers must keep this order.
     */
    private val videoStreamPlayer = createVideoStreamPlayer()

    private var streamManager: StreamManager? = null

    private val displayContainer: StreamDisplayContainer = ImaSdkFactory
        .createStreamDisplayContainer(adContainer, videoStreamPlayer)

    internal var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null

    private val adsLoader: AdsLoader

    /**
     * Read by mapCuePoints to decide which markers get published.
     */
    private var chapterStartTimes: List<Long> = listOf()

    /**
     * While null, content progress is reported as not ready, and position reads fall back to 0.
     */
    var playerBridge: VideoPlayerBridge? = null

    init {
        val settings = imaSdkFactory.createImaSdkSettings().apply {
            isDebugMode = false
        }
        adsLoader = imaSdkFactory.createAdsLoader(context, settings, displayContainer)
        adsLoader.addAdErrorListener(this)
        adsLoader.addAdsLoadedListener(this)
        _adsLoaderInstance.tryEmit(adsLoader)
        // Starts the polling loop immediately; it runs until release cancels the scope.
        observePlayedAds()
    }

    fun requestAndPlayAds(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>?
    ) {
        // Stored before the request goes out, because CUEPOINTS_CHANGED and onAdError both map cue
        // points against these times.
        this.chapterStartTimes = chapterStartTimes ?: listOf()
        val request = buildStreamRequest(adTagsParams, videoId, contentSourceId)
        adsLoader.requestStream(request)
    }

    fun requestLive(assetKey: String, adTagsParams: Map<String, String>) {
        adsLoader.requestStream(buildLiveStreamRequest(assetKey, adTagsParams))
    }

    /**
     * Returns the input unchanged until a stream manager has loaded, so callers get identity
     * mapping before the stream is ready.
     */
    fun getContentTimeForStreamTime(progressInMs: Long) =
        streamManager?.getContentTimeMsForStreamTimeMs(progressInMs) ?: progressInMs

    fun getStreamTimeForContentTime(contentTimeInMs: Long) =
        streamManager?.getStreamTimeMsForContentTimeMs(contentTimeInMs) ?: contentTimeInMs

    /**
     * Yields the start of the ad that a seek would skip over, but only if that ad has not been
     * played yet.
     */
    fun getPreviousUnplayedAdPosition(positionMs: Long, streamTimeMs: Long): Long? {
        val cuePoint = getPreviousAdCuePoint(positionMs, streamTimeMs)
            ?.takeIf { !it.isPlayed }
        return cuePoint?.startTimeMs
    }

    fun getPreviousAdCuePoint(
        currentPositionMs: Long, seekTostreamTimeMs: Long
    ): CuePoint? {
        val streamManager = streamManager ?: return null
        // A forward seek (target ahead of current) picks the last cue point before the target,
        // kept only if it starts at or after the current position. Example: current 10000, target
        // 70000, cue 60000–90000 gives that cue. Otherwise the first cue whose end lies in
        // (target, current] is used. Example: current 120000, target 50000, cue ending 90000
        // matches. When target equals current, no cue can satisfy both bounds, so null results.
        return if (currentPositionMs - seekTostreamTimeMs < 0) {
            streamManager.getPreviousCuePointForStreamTimeMs(
                seekTostreamTimeMs
            )?.takeIf { it.startTimeMs >= currentPositionMs }
        } else {
            streamManager.cuePoints
                .firstOrNull {
                    seekTostreamTimeMs + 1 <= it.endTimeMs &&
                            it.endTimeMs <= currentPositionMs
                }
        }
    }

    fun setOnUserTextReceived(value: String) {
        playerCallbacks.forEach { it.onUserTextReceived(value) }
    }

    /**
     * Stops polling first so the loop can no longer touch the stream manager while it is being
     * destroyed.
     */
    fun release() {
        scope.cancel()
        streamManager?.destroy()
        adsLoader.release()
        amazonInteractiveAdsService?.release()
    }

    private fun buildStreamRequest(
        adTagsParams: Map<String, String>, videoId: String, contentSourceId: String
    ): StreamRequest = imaSdkFactory.createVodStreamRequest(contentSourceId, videoId, null)
        .apply {
            setAdTagParameters(adTagsParams)
        }

    private fun buildLiveStreamRequest(
        assetKey: String, adTagsParams: Map<String, String>
    ): StreamRequest = imaSdkFactory.createLiveStreamRequest(assetKey, null).apply {
        setAdTagParameters(adTagsParams)
    }

    private fun createVideoStreamPlayer() = object : VideoStreamPlayer {
        // Called by the SDK with the stitched URL. The stream id is empty if no stream manager has
        // been stored yet.
        override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
            val streamId = streamManager?.streamId.orEmpty()
            Timber.d("Stream Id: $streamId")
            _videoUrl.tryEmit(AdUrlState.Success(url, streamId))
        }

        override fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
            playerCallbacks.add(callback)
        }

        override fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
            playerCallbacks.remove(callback)
        }

        // Both position and duration must be available; a null duration reports the not-ready
        // value.
        override fun getContentProgress(): VideoProgressUpdate {
            playerBridge?.let { player ->
                player.getCurrentPosition().let { position ->
                    player.getDuration()?.let { duration ->
                        return VideoProgressUpdate(position, duration)
                    }
                }
            }
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        override fun getVolume(): Int = 100

        override fun onAdBreakStarted() {
        }

        override fun onAdBreakEnded() {
        }

        override fun onAdPeriodStarted() {
        }

        override fun onAdPeriodEnded() {
        }

        // SDK seek, resume and pause requests do nothing here; seeking goes through playerBridge
        // instead.
        override fun seek(position: Long) {
        }

        override fun resume() {
        }

        override fun pause() {
        }
    }

    override fun onAdEvent(event: AdEvent) {
        val ad = event.ad
        // Picks the wrapper creative id at the index of the FreeWheel wrapper system
        // (case-insensitive), otherwise the ad's own creative id. Example: systems [X, FreeWheel],
        // ids [a, b] gives b. If the ids list is shorter than that index, it falls back to
        // creativeId.
        val creativeAdId = ad?.adWrapperSystems?.indexOfFirst {
            it.equals("FreeWheel", ignoreCase = true)
        }?.takeIf {
            it >= 0
        }?.let {
            ad.adWrapperCreativeIds?.getOrNull(it)
        } ?: ad?.creativeId
        val adId = ad?.adId
        when (event.type) {
            AdEvent.AdEventType.STARTED -> {
                Timber.d("ad started: adID=$adId, creativeAdId=$creativeAdId")
                // Starts any interactive ad first, so the emitted state can report whether one
                // began.
                val wasTrueXStarted = onAdStarted(event)

                    _state.tryEmit(
                    AdsState.AdStarted(
                        title = ad?.title.orEmpty(),
                        description = adId.orEmpty(),
                        positionInPod = ad?.adPodInfo?.adPosition ?: -1,
                        duration = ad?.duration.getSecond(),
                        adId = creativeAdId,
                        wasTruexStarted = wasTrueXStarted,
                    )
                )
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                // Whole seconds of player position minus the pod's rounded time offset. Example:
                // position 95400 ms and offset 90.4 give 95 − 90 = 5. Negative results, meaning
                // before the pod, emit nothing.
                val currentTime = TimeUnit.MILLISECONDS.toSeconds(
                    playerBridge?.getCurrentPosition() ?: 0L
                ) - (ad?.adPodInfo?.timeOffset?.roundToInt() ?: 0)
                if (currentTime >= 0) {
                    _state.tryEmit(
                        AdsState.AdProgress(
                            currentPosition = currentTime.getSecond(),
                            total = ad?.duration?.roundToLong().getSecond()
                        )
                    )
                }
            }

            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                Timber.d(
                    "ad break started: adID=$adId, creativeAdId=$creativeAdId "
                )
                // Duration is the nearest cue's end minus its start, or 0 without a cue. A start
                // below 1 ms counts as preroll. adLength is the cue's 1-based index; it is 0 when
                // the cue or the list is missing, since indexOf returns −1.
                val streamTime = playerBridge?.getCurrentPosition() ?: 0
                val cuePoint = streamManager?.cuePoints?.findNearest(streamTime)
                _state.tryEmit(
                    AdsState.AdBreakStart(
                        duration = ((cuePoint?.endTimeMs ?: 0) - (cuePoint?.startTimeMs ?: 0)).getMillis(),
                        isPreroll = (cuePoint?.startTimeMs ?: 0) < 1,
                        adId = adId,
                        creativeAdId = creativeAdId,
                        description = adId,
                        title = if ((cuePoint?.startTimeMs ?: 0) < 1) "Preroll" else "Midroll",
                        adLength = streamManager?.cuePoints?.indexOf(cuePoint)
                            ?.plus(1) ?: 0,
                    )
                )
            }

            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                adBreakEnd(event)
            }

            AdEvent.AdEventType.COMPLETED -> {
                adComplete()
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Closes any Amazon interactive ad once content resumes.
                amazonInteractiveAdsService?.completeAd()
            }

            AdEvent.AdEventType.CUEPOINTS_CHANGED -> {
                _cuePoints.value = mapCuePoints()
            }

            else -> {
            }
        }
    }

    /**
     * Same cue lookup as the break-start event, but the creative id here is the first wrapper
     * creative id, not the FreeWheel-matched one.
     */
    private fun adBreakEnd(event: AdEvent) {
        val streamTime = playerBridge?.getCurrentPosition() ?: 0
        val cuePoint = streamManager?.cuePoints?.findNearest(streamTime)
        val ad = event.ad
        _state.tryEmit(
            AdsState.AdBreakEnd(
                duration = ((cuePoint?.endTimeMs ?: 0) - (cuePoint?.startTimeMs ?: 0)).getMillis(),
                isPreroll = (cuePoint?.startTimeMs ?: 0) < 1,
                adId = ad?.adId,
                creativeAdId = ad?.adWrapperCreativeIds?.firstOrNull(),
                description = ad?.adId,
                title = if ((cuePoint?.startTimeMs ?: 0) < 1) "Preroll" else "Midroll",
                adLength = streamManager?.cuePoints?.indexOf(cuePoint)
                    ?.plus(1) ?: 0,
            )
        )
    }

    /**
     * Also called from the truex close callback, so ending an interactive ad resets the truex flag
     * and emits completion.
     */
    private fun adComplete() {
        amazonInteractiveAdsService?.completeAd()
        _trueXAdRunning.tryEmit(false)
        _state.tryEmit(AdsState.AdComplete)
    }


    /**
     * Converts cue starts to content time, then emits one marker per chapter start: the first cue
     * within interval of it, otherwise the chapter start itself. Example with interval 30000 ms:
     * chapter 600000 with a cue at 615000 gives 615000, and chapter 1200000 with no near cue stays
     * 1200000. With no chapters the result is empty, whatever the cue points are.
     */
    private fun mapCuePoints() =
        (streamManager?.cuePoints?.map { getContentTimeForStreamTime(it.startTimeMs) }
            ?: listOf()).let {
            mutableListOf<Long>().apply {
                val interval = 30.getSecond().toMillis()
                chapterStartTimes.forEach { chapterStartTime ->
                    add(
                        it.firstOrNull { cuePoint ->
                            abs(cuePoint - chapterStartTime) <= interval
                        } ?: chapterStartTime
                    )
                }
            }
        }

    /**
     * Marks the URL as failed and still publishes chapter markers. With no stream manager these
     * are just the chapter start times.
     */
    override fun onAdError(event: AdErrorEvent) {
        _videoUrl.tryEmit(AdUrlState.Error)
        _cuePoints.tryEmit(mapCuePoints())
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // Stored before init so loadUrl, streamId lookups and event handlers can read it once the
        // stream starts.
        streamManager = event.streamManager
        _streamManagerInstance.tryEmit(event.streamManager)
        val settings: AdsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
        streamManager?.apply {
            addAdErrorListener(this@SSAI)
            addAdEventListener(this@SSAI)
            init(settings)
        }
    }

    /**
     * Every 200 ms, looks for a cue starting within the next 300 ms of the position. If it was
     * already played, the loop waits half the remaining gap and then seeks to its end. Example:
     * position 59800, cue start 60000 gives a 100 ms wait, then a seek. A position exactly at the
     * start is not matched.
     */
    private fun observePlayedAds() {
        scope.launch {
            ensureActive()
            delay(200L)
            while (true) {
                val position = playerBridge?.getCurrentPosition() ?: 0
                streamManager?.cuePoints
                    ?.firstOrNull {
                        (it.startTimeMs - 300) <= position &&
                                position < it.startTimeMs
                    }
                    ?.let {
                        if (it.isPlayed) {
                            val toSkip = abs(it.startTimeMs - position)
                            delay(if (toSkip > 0) toSkip / 2 else toSkip)
                            playerBridge?.seekTo(it.endTimeMs)
                            Timber.d("Seeking to ${it.endTimeMs}")
                        }
                    }
                // Lets cancellation stop the loop at each iteration, in addition to the
                // cancellable delay.
                ensureActive()
                delay(200L)
            }
        }
    }

    fun skippCurrentAdd() {
        // Returns only when the state explicitly reports not playing; a null state does not stop
        // the skip.
        if (state.value?.isPlaying == false) {
            return
        }
        val streamTime = playerBridge?.getCurrentPosition() ?: 0
        val cuePoint = streamManager?.cuePoints?.findNearest(streamTime)
        cuePoint?.let {
            // Jumps to the end of the nearest cue point and asks for a timeline update.
            playerBridge?.changeStreamTimeTo(
                streamTime = it.endTimeMs,
                doTimelineUpdate = true
            )
        }
    }

    /**
     * Truex companions take priority over Amazon ads; the return value tells whether either kind
     * was handled.
     */
    private fun onAdStarted(event: AdEvent): Boolean {
        val ad: Ad? = event.ad
        val truexResourceValue = getTruexResourceValue(ad)
        if (truexResourceValue != null) {
            playTruex(truexResourceValue, event)
            return true
        }
        val truexIva = getAmazonIva(ad)
        if (truexIva != null) {
            playIva(truexIva)
            return true
        }
        return false
    }

    private fun playTruex(resourceValue: String, event: AdEvent) {
        // An undecodable payload returns without starting anything, although onAdStarted still
        // reports the ad as started.
        val truexAd = getJSONObjectFromBase64DataURL(resourceValue) ?: return
        // Registered before the ad starts. On close it tears down the service, moves playback past
        // the ad or break, emits completion, sends break-end only when the pod is freed, and
        // resumes content.
        truexAdsService.addOnInteractiveAdCloseCallback { adPodFree ->
            truexAdsService.destroy()
            skipCurrentAdBreak(adPodFree)
            adComplete()
            if (adPodFree) {
                adBreakEnd(event)
            }
            playerBridge?.resume()
        }

        _trueXAdRunning.tryEmit(true)
        truexAdsService.startAd(interactiveAdContainer, truexAd)
        // Content stays paused for as long as the interactive ad is shown.
        playerBridge?.pause()
    }

    /**
     * Jumps past the whole ad break when [adPodFree] is set and signals the end of the break,
     * otherwise jumps to just before the end of the current ad.
     */
    private fun skipCurrentAdBreak(adPodFree: Boolean) {
        val playerBridge = playerBridge ?: return
        val streamTime = playerBridge.getCurrentPosition()
        streamManager?.let {
            val adProgressInfo = it.adProgressInfo ?: return
            if (adPodFree) {
                // Offsets are counted from the current position. Example: position 100000 with a
                // 60 s break gives 100000 + 60000 + 100 = 160100.
                playerBridge.changeStreamTimeTo(
                    streamTime = streamTime +
                            TimeUnit.SECONDS.toMillis(adProgressInfo.adBreakDuration.toLong()) + 100,
                )
                displayContainer.videoStreamPlayer.onAdBreakEnded()
            } else {
                // Example: position 100000 with a 30 s ad gives 100000 + 30000 − 1000 = 129000.
                playerBridge.changeStreamTimeTo(
                    streamTime = streamTime +
                            TimeUnit.SECONDS.toMillis(adProgressInfo.duration.toLong()) - 1000
                )
            }
        }
    }

    private fun playIva(ad: Ad) {
        amazonInteractiveAdsService?.startAd(ad)
    }

    /**
     * Strips the JSON data-URL prefix, base64-decodes the rest as UTF-8 and parses it. Any
     * decoding or parsing failure yields null.
     */
    private fun getJSONObjectFromBase64DataURL(dataUrl: String): JSONObject? = try {
        val decodedJson = String(
            Base64.decode(
                dataUrl.replace("data:application/json;base64,", ""),
                Base64.DEFAULT
            ),
            StandardCharsets.UTF_8
        )
        JSONObject(decodedJson)
    } catch (e: Exception) {
        null
    }

    /**
     * Companion entries may be CompanionAd objects or maps, and the first one whose apiFramework
     * is "truex" wins. Exceptions are logged and give null.
     */
    private fun getTruexResourceValue(ad: Ad?): String? = try {
        if (ad == null || ad.companionAds.isNullOrEmpty()) {
            null
        } else {
            run {
                ad.companionAds.orEmpty().forEach {
                    if (it is CompanionAd && it.apiFramework == "truex") {
                        return@run it.resourceValue
                    }
                    if (it is Map<*, *> && it["apiFramework"] == "truex") {
                        return@run it["resourceValue"].toString()
                    }
                }
                null
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * Needs an ad system equal to "Amazon" (ignoring case) plus non-empty trafficking parameters.
     * A null ad makes the first check false, so the !! branch only runs with an ad.
     */
    private fun getAmazonIva(ad: Ad?): Ad? {
        return if (ad?.adSystem.equals("Amazon", ignoreCase = true)
            && !ad?.traffickingParameters.isNullOrEmpty()
        ) ad!!
        else null
    }
}
