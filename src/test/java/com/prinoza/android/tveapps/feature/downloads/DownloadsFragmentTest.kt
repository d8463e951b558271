/*
 * Runs a download from request to deletion, using the app's modules plus a downloads repository on
 * an IO scope, with a real FragmentActivity and the DownloadsFragment. setUp fakes a validated
 * network, sets the signing and backend system properties and builds the container, and tearDown
 * undoes all three. The test requests the download off the main thread, waits for the
 * ready-to-watch row, plays the result with the server stopped, cancels the delete dialog, and
 * then deletes the download by swipe. settle and offMainThread advance the main looper while
 * polling, so that work posted to the main thread can run during the waits.
 */
package com.prinoza.android.tveapps.feature.downloads

import ads.TruexAdsService
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadCandidateData
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.common.adapter.ReadyToWatchItemDelegationAdapter
import com.prinoza.android.tveapps.feature.downloads.tabs.ReadyForWatchTabFragment
import com.prinoza.android.tveapps.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.castModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import inject.videoAdsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import videoplayer.VideoPlayer
import java.time.Duration

/**
 * The download job through the app's modules (with the downloads of the subscription build) and the
 * yoga stand-in: a video is downloaded from the link service's stream, shows under ready to watch,
 * plays from its download with the stand-in gone, its delete dialog's "Cancel" keeps it, and a swipe deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both lateinit fields are assigned in setUp, and tearDown relies on that.
     */
    private lateinit var app: YogaKoin
    private lateinit var activity: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        // A validated network, as the download manager requires.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the active network, the one the connectivity checks
        // read.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The signing properties are cleared again in tearDown so that later tests in the process
        // do not see them.
        System.setProperty("mpx.signing.key", "0123456789abcdef")
        System.setProperty("mpx.signing.vector", "fedcba9876543210")
        app = YogaKoin(module {
            includes(useCaseModule, utilsModule, analyticsModule, platformModule, brandSpecificModule, appUtilsModule,
                viewModelModule, castModule, videoAdsModule, appBaseModule)
            // SupervisorJob keeps one failed child from cancelling the other jobs in this app-wide
            // scope.
            single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
            single<DownloadsRepository> {
                // The repository receives the app scope and the Android context; the last three
                // arguments are resolved by type from the container.
                DownloadsRepositoryImpl(get(appCoroutineScope), androidContext(), get(), get(), get())
            }
        })
        // The app's setting names the stand-in as its backend.
        System.setProperty("yoga.url", "${app.yoga.base()}/graphql?brand=main&mode=live&platform=android")
        // The activity is built only after the container and the backend property are in place.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The activity is taken through pause, stop and destroy before the container it used is
        // closed.
        activity.pause().stop().destroy()
        app.close()
        listOf("yoga.url", "mpx.signing.key", "mpx.signing.vector").forEach(System::clearProperty)
    }

    @Test
    fun aDownloadShowsReadyToWatchPlaysOfflineAndIsDeletedBySwipe() {
        val koin = app.koin
        // The downloads screen opens on its ready-to-watch tab; the tabs share the screen's view model.
        val screen = DownloadsFragment()
        // commitNow attaches the screen synchronously, so its child fragments can be polled right
        // away.
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // singleOrNull yields null while there are zero or several child fragments, so the wait
        // lasts until the single tab has resumed.
        settle { screen.childFragmentManager.fragments.singleOrNull()?.isResumed == true }
        val readyTab = screen.childFragmentManager.fragments.single() as ReadyForWatchTabFragment
        val list = readyTab.requireView().findViewById<RecyclerView>(R.id.rv_download)
        // The download options let this machine's network (counted as cellular) carry downloads.
        val downloads = screen.getViewModel<DownloadsViewModel>()
        downloads.setIsDownloadOnlyOverWifiEnable(false)
        // Turning off "only over wifi" shows up in the repository as cellular data being enabled;
        // each poll reads the flow's current first value.
        settle { runBlocking { koin.get<SettingsRepository>().observeIsCellularDataEnable().first() } }
        val candidate = DownloadCandidateData("River Crossing: Trailer", "")
        val asked = offMainThread {
            // initializeDownloads runs before the use case, inside one block, so the request finds
            // the repository started.
            koin.get<DownloadsRepository>().initializeDownloads()
            koin.get<DownloadVideoUseCase>()(DownloadVideoUseCase.Params("video-clip-1", candidate))
        }
        // The use case's result carries true when the download was accepted.
        assertEquals(true, asked.getSafeData())

        settle { "River Crossing: Trailer" in texts(list) }
        // settle returns at its deadline without failing, so the condition is asserted again to
        // report a failure.
        assertTrue(texts(list).toString(), "River Crossing: Trailer" in texts(list))
        assertEquals(1, list.adapter?.itemCount)
        // The cast throws if no view holder is laid out at position 0, since the lookup would then
        // give null.
        val row = list.findViewHolderForAdapterPosition(0) as ReadyToWatchItemDelegationAdapter.ViewHolder
        assertEquals("video-clip-1", row.item.assetId)
        assertEquals(120L, row.item.metadata?.details?.duration)

        // Ready to watch opens the player preferring the download: no ads, no network.
        val player = koin.get<PlayerViewModel> { parametersOf(PlayerViewModel.Params("video-clip-1", isOfflineSourcePreferred = true)) }
        settle { player.playback.value != null }
        val playback = player.playback.value!!
        // With the download preferred, the playback has no content source id.
        assertNull(playback.contentSourceId)
        assertEquals("River Crossing: Trailer", playback.details.title)

        // The server is stopped before playback starts, so the video can only come from local
        // storage.
        app.yoga.stop()
        val videoPlayer = VideoPlayer(context = context, enableAds = false, truexAdsService = noInteractiveAds, platformProvider = koin.get())
        // The same FrameLayout is passed as both of initialize's arguments.
        FrameLayout(context).let { videoPlayer.initialize(it, it) }
        videoPlayer.play(playback.url)
        // Waits until the progress value reaches 1_500 in the player's units; a missing value
        // counts as 0.
        settle { (videoPlayer.progress.value?.value ?: 0L) >= 1_500 }
        assertTrue("position ${videoPlayer.progress.value}", (videoPlayer.progress.value?.value ?: 0L) >= 1_500)
        videoPlayer.releasePlayer()

        // The row's trash button asks first: its "Cancel" keeps the download.
        tap(row.itemView.findViewById(R.id.iv_trash))
        // The lambda reads the child fragments again on each call, so it sees the dialog appear
        // and go away.
        val dialogs = { screen.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>() }
        settle { dialogs().any { it.isResumed } }
        // FIND_VIEWS_WITH_TEXT matches on contained text regardless of case, so the filter keeps
        // only an exact match, and single throws if there is not exactly one.
        fun button(label: String) = ArrayList<View>().also {
            dialogs().single().requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT)
        }.filterIsInstance<TextView>().single { it.text.toString() == label }
        // Called only so that it throws if the dialog lacks a "Delete" button.
        button("Delete")
        tap(button("Cancel"))
        settle { dialogs().isEmpty() }
        // After "Cancel" the dialog is gone and the row is still there.
        assertEquals(1, list.adapter?.itemCount)

        // A swipe to the left across the row deletes the download.
        swipeLeft(list, row.itemView)
        settle { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter?.itemCount)
        // Once the list is empty it is also hidden.
        assertFalse(list.isVisible)
        // The app's preferences outlive this test in the process.
        downloads.setIsDownloadOnlyOverWifiEnable(true)
        // Restores the setting and waits for the repository to read it back, because the
        // preferences outlive this test.
        settle { runBlocking { !koin.get<SettingsRepository>().observeIsCellularDataEnable().first() } }
    }

    /** A finger put down on the row's right side and moved to the list's left edge, as on a screen. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // row.top and row.bottom are in the list's coordinates, which are the space the events are
        // dispatched in.
        val y = (row.top + row.bottom) / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, step: Int) {
            val event = MotionEvent.obtain(start, start + step * 16L, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
        // x moves by 0.085 of the width per step: from 0.9 at the down event, to 0.815 at step 1,
        // to 0.05 at step 10, where the up event also lands. Timestamps are 16 ms apart.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.085f), step)
        send(MotionEvent.ACTION_UP, list.width * 0.05f, 11)
    }

    /** Taps [view] as a finger does: it must show, with some of its area on the screen. */
    private fun tap(view: View) {
        // check throws IllegalStateException if the view is hidden or has no visible area, so a
        // tap never reaches an off-screen view.
        check(view.isShown && view.getGlobalVisibleRect(Rect())) { "$view shows no tappable area on screen" }
        view.performClick()
    }

    /**
     * Collects the text of visible TextViews depth first; a hidden view hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A TruexAdsService that does nothing, for a player built with ads turned off.
     */
    private val noInteractiveAds = object : TruexAdsService {
        override fun startAd(viewGroup: ViewGroup, adParameters: JSONObject) = Unit
        override fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (adFreePod: Boolean) -> Unit) = Unit
        override fun destroy() = Unit
    }

    /** Runs [block] off the test's thread, the main looper's, which runs meanwhile for the block's steps on the main thread. */
    private fun <T> offMainThread(block: suspend () -> T): T {
        // The block runs on IO while settle keeps advancing the main looper, so its steps on the
        // main thread are not starved.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        settle { result.isCompleted }
        // await returns the block's value or rethrows its exception; if 30 s pass first,
        // runBlocking waits on until the block ends.
        return runBlocking { result.await() }
    }

    private fun settle(done: () -> Boolean) {
        // The deadline is 30 s of wall-clock time; each round advances the looper's clock by 50 ms
        // and sleeps 20 ms of real time.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
