// Stand-in for the interactive-ad ("choice card") renderer SDK, which no registry serves: it renders
// no engagement and, once started, reports that no ad is available, so the content plays on.
package com.fenlelia.adrenderer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.fenlelia.adrenderer.util.CompletionCallback

enum class TruexAdEvent { AD_STARTED, AD_COMPLETED, AD_ERROR, NO_ADS_AVAILABLE, AD_FREE_POD, POPUP_WEBSITE }

class TruexAdOptions

class TruexAdRenderer(@Suppress("UNUSED_PARAMETER") context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(TruexAdEvent, Map<String?, Any?>?) -> Unit>()
    private var destroyed = false

    fun addEventListener(event: TruexAdEvent?, listener: (TruexAdEvent, Map<String?, Any?>?) -> Unit) {
        listeners.add(listener)
    }

    fun init(vastConfigUrl: String, options: TruexAdOptions, callback: CompletionCallback) {
        handler.post { if (!destroyed) callback.onComplete() }
    }

    /** Posted, so the host has paused its content before the end is reported. */
    fun start(container: ViewGroup) {
        handler.post {
            if (!destroyed) listeners.toList().forEach { it(TruexAdEvent.NO_ADS_AVAILABLE, null) }
        }
    }

    fun pause() = Unit

    fun resume() = Unit

    fun destroy() {
        destroyed = true
    }
}
