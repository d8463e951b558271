/*
 * Builds a VolumeView on the application context and checks both directions between its seek bar
 * and the music stream volume, using the system AudioManager under Robolectric.
 */
package com.prinoza.android.tveapps.app.ui.customviews

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import com.prinoza.lifetime.watch.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player's volume control: its bar moves the music volume, and a volume change made elsewhere
 * moves the bar once the settings it observes change.
 */
@RunWith(RobolectricTestRunner::class)
class VolumeViewTest {

    @Test
    fun barAndMusicVolumeFollowEachOther() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val view = VolumeView(context)
        val bar = view.findViewById<SeekBar>(R.id.volume_seek_bar)
        // The bar's range is the stream's own 0 to max.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.max)

        // Setting progress in code reports fromUser as false, and the volume still follows. The
        // bar's listener therefore acts on changes made in code as well as on user drags.
        bar.progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Attaching is what starts the settings observation that the dispatch below relies on.
        view.onAttachedToWindow()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // The change is dispatched by hand to every observer registered on
        // Settings.System.CONTENT_URI. Idling the main looper then runs whatever those observers
        // posted.
        shadowOf(context.contentResolver).getContentObservers(Settings.System.CONTENT_URI).forEach { it.dispatchChange(false, null) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(5, bar.progress)
    }
}
