package com.prinoza.android.tveapps.feature.player

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * The player screen opened as a detail screen opens it, on cellular data while the download options
 * keep to Wi-Fi: it asks first, and once allowed plays the video's stream from the yoga stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    private val yoga: YogaKoin
    private var screen: ActivityController<PlayerActivity>? = null

    init {
        System.setProperty("mpx.signing.key", "0123456789abcdef")
        System.setProperty("mpx.signing.vector", "fedcba9876543210")
        yoga = YogaKoin()
    }

    @After
    fun tearDown() {
        // The player's progress ticker runs until the screen releases it; left running, a later test
        // that puts an unconfined main dispatcher in place had it read the player off the main thread.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The app's preferences outlive the test: the video sessions, caption and network choices go.
        runBlocking { yoga.koin.get<DataStore<Preferences>>().edit { it.clear() } }
        yoga.close()
        listOf("mpx.signing.key", "mpx.signing.vector").forEach(System::clearProperty)
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    @Test
    fun onCellularDataTheViewerIsAskedAndOnceAllowedTheVideoPlays() {
        // The download options keep to Wi-Fi, and the device is on mobile data.
        runBlocking { yoga.koin.get<SettingsRepository>().setIsCellularDataEnable(false) }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        InternetConnectionObserver.start(RuntimeEnvironment.getApplication())
        assertTrue(InternetConnectionObserver.isCellularConnected())

        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtras(NavGraphRootDirections.actionToPlayer(playlistSlug = null, videoId = "video-episode-1-1", viewedFrom = "Series Detail").arguments)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().also { screen = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_nav_host) as NavHostFragment
        val player = host.childFragmentManager.primaryNavigationFragment as PlayerFragment

        var dialog: NoWifiDialogFragment? = null
        settle { (player.childFragmentManager.findFragmentByTag(NoWifiDialogFragment::class.java.name) as? NoWifiDialogFragment).also { dialog = it } != null }
        val positive = dialog!!.requireView().findViewById<TextView>(R.id.tv_positive_button)
        assertEquals(activity.getString(R.string.no_wifi_dialog__positive), positive.text.toString())
        positive.performClick()

        val view = player.requireView()
        val exoPlayer = { view.findViewById<PlayerView>(R.id.player_view).player }
        settle { (exoPlayer()?.currentPosition ?: 0L) >= 1_500 }
        assertEquals("Arrival", view.findViewById<TextView>(R.id.tv_program_title).text.toString())
        assertTrue("position ${exoPlayer()?.currentPosition}", (exoPlayer()?.currentPosition ?: 0L) >= 1_500)
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_retry).visibility)
    }
}
