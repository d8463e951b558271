/*
 * Starts YogaKoin with an empty extra module, reads Cast options before and after fetching the
 * config, and compares the receiver id and the controller activity names. A new
 * CastOptionsProvider is created for each read, so the second one sees the config that
 * ConfigRepository now holds.
 */
package com.prinoza.android.tveapps.app.chromecast

import com.google.android.gms.cast.CastMediaControlIntent
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.feature.chromecast.ui.ExpandedControlsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Cast options the manifest names: the receiver of the loaded config (the default one before), controls in the program's activity. */
@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @Test
    fun receiverComesFromTheLoadedConfigAndControlsOpenTheExpandedControlsActivity() {
        // use closes the Koin setup when the block ends, even if an assertion fails.
        YogaKoin(module { }).use { yoga ->
            val context = RuntimeEnvironment.getApplication()
            assertEquals(
                CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID,
                CastOptionsProvider().getCastOptions(context).receiverApplicationId,
            )
            // fetchConfig suspends. runBlocking waits for it, so the options below are read only
            // after the config has loaded.
            runBlocking { yoga.koin.get<ConfigRepository>().fetchConfig() }
            val options = CastOptionsProvider().getCastOptions(context)
            assertEquals("CC1AD845", options.receiverApplicationId)
            // Both the expanded controller and the media notification's tap target name
            // ExpandedControlsActivity.
            assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions!!.expandedControllerActivityClassName)
            assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)
        }
    }
}
