package com.prinoza.android.tveapps.feature.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.altavex.smartstreaming.MMSmartStreaming
import com.comscore.Analytics
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.iterable.iterableapi.IterableApi
import com.nielsen.app.sdk.AppSdk
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Playing videos as a viewer does, from the launcher through the app's own set-up (its analytics
 * with the stand-in's config and settings): a movie's own video, an episode to its end and on to the
 * next, live TV after a TV-provider sign-in, and a video the server does not know.
 */
class PlaybackTest : LauncherTest() {

    private fun PlayerActivity.player(): Player? = findViewById<PlayerView>(R.id.player_view)?.player

    private fun Player.uri() = currentMediaItem?.localConfiguration?.uri?.toString()

    /** Follows the player that the app starts on its own (a deep link, a tab). */
    private fun Launcher.followPlayer(): PlayerActivity {
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        return follow(PlayerActivity::class.java, main)
    }

    @Test
    fun aMovieResumesItsOwnVideoAfterAskingForHeaderBids() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-1")))
        // The movie's own video (not its trailer) has a saved position: the detail page offers to resume it.
        app.waitFor { "Resume" in app.texts() }
        app.click("Resume")
        val player = app.follow(PlayerActivity::class.java)
        app.waitFor { (player.player()?.currentPosition ?: 0L) > 2_701_000 }
        assertEquals("${app.yoga.base()}/hls/video-movie-1.m3u8", player.player()!!.uri())
        assertEquals("River Crossing", player.findViewById<TextView>(R.id.tv_program_title).text.toString())
        // No ad plays: neither ad button shows over the movie.
        assertTrue(app.texts().toString(), "Skip ad" !in app.texts() && player.findViewById<View>(R.id.ad_play_pause) !in app.views())
        // The config names a header-bid endpoint: the slot of a video over an hour long was bid for.
        assertEquals(listOf("video-movie-1 main-slot-120"), app.yoga.headerBids)
    }

    @Test
    fun anEpisodePlaysToItsEndAndTheNextStartsFromItsStartWithEveryAnalyticsClientTold() {
        listOf(MediaHeartbeat.handed, AppSdk.handed, Analytics.handed, MMSmartStreaming.handed, IterableApi.handed).forEach { it.clear() }
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://video/video-episode-1-1?resumeTime=2594")))
        val player = app.followPlayer()
        // It plays (its start told), and the controls count the time left.
        app.waitFor { player.findViewById<TextView>(R.id.tv_time_left).text.isNotEmpty() && IterableApi.handed.any { it.startsWith("track Video Start") } }

        // The viewer pauses, turns captions on (their button shows it), and plays on; the episode (2600 s) ends, and the next one plays from its start.
        val (pause, play, captions) = listOf(R.id.exo_pause, R.id.exo_play, R.id.ib_cc).map { player.findViewById<ImageButton>(it) }
        assertNotEquals(pause.drawable.constantState, play.drawable.constantState)
        app.tap(pause)
        app.waitFor { MediaHeartbeat.handed.any { it.startsWith("trackPause") } }
        val off = captions.drawable.current
        app.tap(captions)
        app.waitFor { captions.isSelected }
        assertNotSame(off, captions.drawable.current)
        app.tap(play)
        app.waitFor(40) { player.player()?.uri()?.endsWith("/hls/video-episode-1-2.m3u8") == true && player.player()!!.currentPosition > 2_000 }
        assertEquals("Storm", player.findViewById<TextView>(R.id.tv_program_title).text.toString())
        // The next episode's position is saved from where it plays, never as the length of the one that ended.
        val saves = { app.yoga.progressSaves.filter { it.startsWith("video-episode-1-2 ") } }
        app.waitFor { saves().isNotEmpty() }
        assertTrue(app.yoga.progressSaves.toString(), saves().all { it.substringAfter(" ").toDouble() < 30 })

        // Each configured client heard of the episode's start, its progress, the pause, the resume and its end.
        assertCalls(MediaHeartbeat.handed, "trackSessionStart", "trackPause", "trackPlay", "trackComplete", "trackSessionEnd", "trackSessionStart")
        assertTrue(MediaHeartbeat.handed.toString(), MediaHeartbeat.handed.first { it.startsWith("trackPause") }.substringAfter("@").toDouble() >= 2594.0)
        assertCalls(AppSdk.handed, "play", "setPlayheadPosition 259", "stop", "loadMetadata", "end", "play")
        assertCalls(Analytics.handed, "createPlaybackSession", "notifyPlay", "notifyPause", "notifyPlay", "notifyEnd", "createPlaybackSession")
        assertCalls(MMSmartStreaming.handed, "initializeSession", "reportPlayerState [PLAYING]", "reportPlayerState [PAUSED]",
            "reportPlayerState [PLAYING]", "reportPlayerState [STOPPED]", "initializeSession")
        assertCalls(MMSmartStreaming.handed, "initializeSession", "reportPlaybackPosition [259")
        assertCalls(IterableApi.handed, "track Video Start", "track Video Paused", "track Video Resume", "track Video Complete", "track Video Start")
        app.waitFor { listOf("Video Start", "Video Paused", "Video Resume", "Video Complete").all { it in app.amplitudeEvents() } }
    }

    @Test
    fun upNextTappedOverTheCreditsPlaysTheNextEpisodeAndSavesItsOwnPosition() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://video/video-episode-1-1?resumeTime=2580")))
        val player = app.followPlayer()
        app.waitFor { "Up next" in app.texts() && "Storm" in app.texts() }
        app.click("Up next")
        // The screen stays as it is for a moment while the next episode loads; the player reports its position on its own time.
        Thread.sleep(600)
        app.waitFor { player.player()?.uri()?.endsWith("/hls/video-episode-1-2.m3u8") == true && player.player()!!.currentPosition > 2_000 }
        // The next episode's position is saved from where it plays, never as where the one before was left.
        val saves = { app.yoga.progressSaves.filter { it.startsWith("video-episode-1-2 ") } }
        app.waitFor { saves().isNotEmpty() }
        assertTrue(app.yoga.progressSaves.toString(), saves().all { it.substringAfter(" ").toDouble() < 30 })
    }

    /** [calls] holds calls that start with [expected], in that order. */
    private fun assertCalls(calls: List<String>, vararg expected: String) {
        val all = calls.toList()
        var at = 0
        expected.forEach { call ->
            val found = all.drop(at).indexOfFirst { it.startsWith(call) }
            assertTrue("no $call after ${all.take(at).lastOrNull()} in $all", found >= 0)
            at += found + 1
        }
    }

    @Test
    fun liveTvPlaysTheChannelsStreamOnceSignedInWithATvProvider() {
        val app = launch()
        app.waitFor { "Live TV" in app.texts() }
        signInWithProvider(app, "cable-one", "viewer", "cable-1")
        app.click("Live TV")
        val player = app.followPlayer()
        app.waitFor { (player.player()?.currentPosition ?: 0L) > 2_000 }
        assertEquals("${app.yoga.base()}/hls/video-live.m3u8", player.player()!!.uri())
        assertTrue(player.findViewById<TextView>(R.id.tv_program_title).text.isNotBlank())
    }

    /**
     * Signs in with a TV provider as the app's provider screen does it: the app asks its sign-in
     * repository, the service sends the provider's page, the viewer's form goes to it, and the app
     * is told the page is done.
     */
    private fun signInWithProvider(app: Launcher, provider: String, username: String, password: String) {
        val koin = GlobalContext.get()
        val repository = koin.get<AuthRepository<*>>() as AdobeAuthRepository
        var page: String? = null
        var state: AuthState? = null
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { page = koin.get<ObserveMVPDNavigateToUrlUseCase>()(Unit).first() }
        scope.launch { state = repository.login(AdobeAuthRepository.ProviderLoginParams(provider)) }
        app.waitFor { page != null }
        val form = URL(page).openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.instanceFollowRedirects = false
        val requestor = Uri.parse(page).getQueryParameter("requestor")
        form.outputStream.use { it.write("provider=$provider&requestor=$requestor&username=$username&password=$password".toByteArray()) }
        assertEquals(302, form.responseCode)
        repository.onProviderPageDone()
        app.waitFor { state != null }
        assertTrue("$state", state is AuthState.SignedIn)
    }

    @Test
    fun aVideoTheServerDoesNotKnowShowsThePlayersErrorAndALabelledRetry() {
        // The movie's video is gone from the server's videos.
        val app = launch(editData = { it.replace("\"primaryVideo\": \"video-movie-2\"",
            "\"primaryVideo\": {\"__typename\": \"Video\", \"id\": \"video-gone\", \"title\": \"Night Train\", \"duration\": 6000}") },
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-2")))
        app.waitFor { "Play" in app.texts() }
        app.click("Play")
        val player = app.follow(PlayerActivity::class.java)
        app.waitFor { "Try again" in app.texts() }
        assertTrue(app.texts().toString(), "Something went wrong. Please try again." in app.texts())
        // Trying again asks again, and the server still does not know the video.
        app.click("Try again")
        app.waitFor { "Try again" in app.texts() }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.btn_retry).visibility)
    }
}
