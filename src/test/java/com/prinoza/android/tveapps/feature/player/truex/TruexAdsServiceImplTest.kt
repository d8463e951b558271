package com.prinoza.android.tveapps.feature.player.truex

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The player's interactive ads, as the stream's ad handling (SSAI) starts one from a trueX companion's parameters: the
 * ad runs in the interactive-ad renderer, which, the ad service having no ad for it, closes it without an ad-free pod,
 * so the stream plays on. On a device without an advertising id, the renderer keeps an id of its own for the next ad.
 */
@RunWith(RobolectricTestRunner::class)
class TruexAdsServiceImplTest {

    @Test
    fun anAdTheServiceHasNoAdForClosesWithoutAnAdFreePod() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val service = TruexAdsServiceImpl(activity) {}
        var closedWithAdFreePod: Boolean? = null
        service.addOnInteractiveAdCloseCallback { closedWithAdFreePod = it }

        service.startAd(FrameLayout(activity), JSONObject("""{"vast_config_url":"https://ads.example/abc/config?session_id=s1"}"""))
        val end = System.currentTimeMillis() + 15_000
        while (closedWithAdFreePod == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        service.destroy()

        assertEquals(false, closedWithAdFreePod)
        val adId = activity.getSharedPreferences("com.fenlelia.adrenderer", Context.MODE_PRIVATE).getString("ADVERTISING_ID", null)
        assertNotNull(adId)
    }
}
