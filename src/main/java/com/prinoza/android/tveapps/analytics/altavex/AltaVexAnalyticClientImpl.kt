/*
 * Wraps the AltaVex smart-streaming SDK singleton. It registers the plugin, starts and stops
 * playback sessions, and attaches the SDK's analytics bridge to IMA ad objects. The class also
 * serves as the session observer and logs the result of session initialization. Every call goes
 * through MMSmartStreamingExo2.getInstance(), and startVideoSession replaces that singleton's
 * analyticsBridge field. As a result, which bridge object the ad listeners receive depends on
 * whether initStreamManager and initAdsLoader ran before or after the session started.
 */
package com.prinoza.android.tveapps.analytics.altavex

import android.content.Context
import com.prinoza.android.tveapps.analytics.data.AltaVexParams
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import com.altavex.smartstreaming.MMAnalyticsBridge
import com.altavex.smartstreaming.MMQBRMode
import com.altavex.smartstreaming.MMSmartStreamingExo2
import com.altavex.smartstreaming.MMSmartStreamingInitializationStatus
import com.altavex.smartstreaming.MMSmartStreamingObserver
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class AltaVexAnalyticClientImpl(
    private val params: AltaVexParams,
    private val context: Context
) :
    AltaVexAnalyticClient, MMSmartStreamingObserver {
    /**
     * Weak references keep the IMA objects collectable. Each one is read only immediately after it
     * is set.
     */
    private var streamManager: WeakReference<StreamManager?>? = null
    private var adsLoader: WeakReference<AdsLoader?>? = null

    /**
     * Called by the SDK because this object is passed to initializeSession as the observer; it
     * only logs.
     */
    override fun sessionInitializationCompleted(
        initCmdId: Int,
        status: MMSmartStreamingInitializationStatus,
        description: String
    ) {
        Timber.d("Init Cmd Id $initCmdId completed with the status $status$description")
    }

    /**
     * Guarded by getRegistrationStatus, so once the SDK reports that it is registered, later calls
     * do nothing, even if params differ.
     */
    override fun init() {
        // Registering SmartStreaming Plugin with the Registration Token
        if (!MMSmartStreamingExo2.getRegistrationStatus()) {
            // To enable debug logs
            MMSmartStreamingExo2.enableLogTrace(params.isDebug)
            // Passing registration token to SmartStreaming Plugin
            MMSmartStreamingExo2.registerMMSmartStreaming(
                params.playerName,
                params.customerId,
                null,
                params.domainName,
                null,
                null
            )
            // Reporting player name, player version and SDK version
            MMSmartStreamingExo2.reportPlayerInfo("AltaVex", "2.17.1", "1.0")
            // Required passing application context.
            MMSmartStreamingExo2.getInstance().setContext(context)
        }
    }

    override fun endVideoSession() {
        /*
		 * Call this API when Viewer has stopped / paused the playback.
		 * */
        MMSmartStreamingExo2.getInstance().reportPlayerState(false, 4)
    }

    /**
     * A null argument produces WeakReference(null), so get() returns null and no listener is
     * added. Each call attaches the current bridge to the given manager as both ad-event and
     * ad-error listener.
     */
    override fun initStreamManager(streamManager: StreamManager?) {
        this.streamManager = WeakReference(streamManager)
        this.streamManager?.get()?.let { manager ->
            val adEventListener: MMAnalyticsBridge = MMSmartStreamingExo2.getInstance().analyticsBridge
            manager.addAdEventListener(adEventListener)
            manager.addAdErrorListener(adEventListener)
        }
    }

    /**
     * Works the same way as initStreamManager, but registers for ads-loaded and ad-error callbacks
     * on the loader.
     */
    override fun initAdsLoader(adsLoader: AdsLoader?) {
        this.adsLoader = WeakReference(adsLoader)
        this.adsLoader?.get()?.let { loader ->
            val adEventListener: MMAnalyticsBridge = MMSmartStreamingExo2.getInstance().analyticsBridge
            loader.addAdsLoadedListener(adEventListener)
            loader.addAdErrorListener(adEventListener)
        }
    }

    override fun reportStartAfterAdBreakEnded() {
        MMAnalyticsBridge.reportStartAfterAdBreakEnded()
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun startVideoSession(
        exoPlayer: ExoPlayer?,
        url: String,
        id: String,
        title: String,
        metadata: JSONObject,
        pplId: String,
        isBehindWall: Boolean?,
        streamId: String?,
        isLiveTv: Boolean
    ) {
        // Replaces the SDK's analytics bridge with WorkaroundBridge via reflection
        val instance = MMSmartStreamingExo2.getInstance()
        // getDeclaredField looks only at fields declared by the instance's runtime class, so if no
        // field named analyticsBridge exists, NoSuchFieldException reaches the caller. Making the
        // field accessible lets set() write it whatever its visibility.
        val adEventListener = instance.javaClass.getDeclaredField("analyticsBridge").apply {
            isAccessible = true
        }
        // Every session installs a new WorkaroundBridge. Listeners attached earlier keep whichever
        // bridge object the field held when they were added.
        adEventListener.set(instance, WorkaroundBridge())

        // Passing this as the observer routes the initialization result to
        // sessionInitializationCompleted.
        MMSmartStreamingExo2.getInstance().initializeSession(
            exoPlayer,
            MMQBRMode.QBRModeDisabled,
            url,
            null,
            id,
            title,
            null,
            this,
            metadata,
            isLiveTv
        )
        // pplId is always reported, including the "" fallback from AltaVexAnalytic.
        MMSmartStreamingExo2.getInstance().reportCustomMetadata(
            "pplId",
            pplId
        )

        // A null or empty stream id is not reported.
        streamId?.takeIf { it.isNotEmpty() }?.let {
            MMSmartStreamingExo2.getInstance().reportCustomMetadata(
                "dfp_stream_id",
                it
            )
        }
        // Reported as "true" or "false", and only when known.
        isBehindWall?.let {
            MMSmartStreamingExo2.getInstance().reportCustomMetadata(
                "isBehindWall",
                it.toString()
            )
        }

        // Called last, after the session is initialized and the custom metadata has been reported.
        MMSmartStreamingExo2.getInstance().reportUserInitiatedPlayback()
    }
}
