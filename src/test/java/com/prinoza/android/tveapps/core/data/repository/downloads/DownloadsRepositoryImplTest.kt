/*
 * Builds the downloads repository by hand from an IO scope, settings backed by a fresh DataStore,
 * and a config whose BASE placeholder points at the mock server. The test adds a pending
 * candidate, then starts the HLS download from the mock server's playlist. awaitDownloads waits
 * for each expected state: it idles the main looper, sleeps, refreshes the repository and reads
 * its list until a condition holds. The watched position is then written and read back through
 * getDownloadItem.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoDetails
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration as JavaDuration

/**
 * A download record's states, with an HLS video served on this machine: pending from the request,
 * downloaded in full, and the watched position kept with it (DownloadsFragmentTest shows the rest).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DownloadsRepositoryImplTest {

    /**
     * One mock server per test instance, whose dispatcher answers by request path.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // A validated network, as the download manager requires.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Work started on Main runs unconfined, in whichever thread resumes it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.dispatcher = object : Dispatcher() {
            // The playlist lists two 2-second segments and closes with EXT-X-ENDLIST, so it is a
            // complete stream. Both segment paths answer with the same small body, and any other
            // path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/v1/index.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n"
                )
                "/v1/seg0.ts", "/v1/seg1.ts" -> MockResponse().setBody("segment-bytes")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun downloadIsPendingThenDownloadedAndKeepsItsWatchedPosition() = runBlocking {
        val settings = SettingsRepositoryImpl(TestConfig.dataStore()).apply { setIsCellularDataEnable(true) }
        val repository = DownloadsRepositoryImpl(
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            ApplicationProvider.getApplicationContext(),
            TestConfig.moshi,
            TestConfig.repository(TestConfig.config("BASE" to server.url("/").toString())),
            settings,
        )
        // initializeDownloads is called before any candidate is added or download started.
        repository.initializeDownloads()
        val details = DownloadItem.MetaData(DownloadVideoDetails(id = "v1", title = "Pilot"))

        // The candidate starts as PENDING with its metadata, and the wait ends once it is the only
        // item and still pending.
        repository.addDownloadCandidate(DownloadItem("v1", DownloadItem.DownloadStatus.PENDING, metadata = details))
        awaitDownloads(repository) { it.singleOrNull()?.downloadStatus == DownloadItem.DownloadStatus.PENDING }

        // downloadVideo takes its metadata as a JSON string, so the same details are serialized
        // with the shared Moshi.
        val metadata = TestConfig.moshi.adapter(DownloadItem.MetaData::class.java).toJson(details)
        repository.downloadVideo(server.url("/v1/index.m3u8").toString(), "v1", metadata)
        // The wait ends only when the single item reports DOWNLOADED, and its progress is then
        // expected to be 100.
        val done = awaitDownloads(repository) { it.singleOrNull()?.downloadStatus == DownloadItem.DownloadStatus.DOWNLOADED }.single()
        assertEquals(100, done.progress)

        // 42 seconds is expected back as 42 in progressPosition, so the position is kept in whole
        // seconds.
        repository.updateVideoProgress("v1", 42.seconds)
        assertEquals(42L, repository.getDownloadItem("v1")?.metadata?.details?.progressPosition)
    }

    /**
     * Polls up to 200 rounds. Each round idles the main looper for 50 ms of virtual time, sleeps
     * 20 ms of real time, then refreshes and reads the list, which gives about 4 seconds of real
     * sleep in the worst case. On timeout the error shows the server's request count and the last
     * list.
     */
    private fun awaitDownloads(repository: DownloadsRepository, condition: (List<DownloadItem>) -> Boolean): List<DownloadItem> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(JavaDuration.ofMillis(50))
            Thread.sleep(20)
            // The list is refreshed before it is read, so the value checked comes from the latest
            // fetch.
            repository.fetchDownloads()
            val items = repository.getDownloads().value
            if (condition(items)) return items
        }
        throw AssertionError("downloads never matched (${server.requestCount} requests): ${repository.getDownloads().value}")
    }
}
