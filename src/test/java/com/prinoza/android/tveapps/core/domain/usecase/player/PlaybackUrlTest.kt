/*
 * Builds the final playback URL with BuildFinalPlayerUrlUseCase. One MockWebServer serves the CDN
 * decision at /cdn and answers signed link requests with a redirect to /hls/master.m3u8. setUp
 * sets the signing system properties, encrypts the signing key and value into the config with the
 * same key and vector, and registers an AdobeManager in Koin before the use cases are built. Each
 * call to params fetches a fresh decision, so a test can change cdnDecision between calls.
 * linkRequest then picks out the link request from what the server recorded.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SignatureKeyProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The playback URL of a video: the CDN chosen by the CDN-decision service named in the config,
 * the link signed, and the signed link resolved by the link service into the playlist.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackUrlTest {

    private val server = MockWebServer()
    /**
     * This is read by the dispatcher on every /cdn request, so assigning it changes the next
     * decision.
     */
    private var cdnDecision = ""
    private lateinit var useCase: BuildFinalPlayerUrlUseCase
    private lateinit var getCdnDecisionUseCase: GetCDNDecisionUseCase
    /**
     * The server root without its trailing slash, used both as the config's BASE and in video
     * URLs.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        // These match the KEY and VECTOR that encrypt uses for SIGNING_KEY and SIGNING_VALUE.
        // tearDown clears them again.
        System.setProperty("mpx.signing.key", KEY)
        System.setProperty("mpx.signing.vector", VECTOR)
        // Any request with a sig query parameter is redirected, so only signed links reach the
        // playlist. Every other request, a path other than /cdn without sig, gets 403.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cdn" -> MockResponse().setBody(cdnDecision)
                request.requestUrl!!.queryParameter("sig") != null ->
                    MockResponse().setResponseCode(302).setHeader("Location", "/hls/master.m3u8")
                else -> MockResponse().setResponseCode(403)
            }
        }
        server.start()
        // Trimming the slash keeps URLs such as "$base/s/abc" from getting a double slash.
        base = server.url("/").toString().trimEnd('/')
        val config = TestConfig.repository(
            TestConfig.config("BASE" to base, "SIGNING_KEY" to encrypt("key-1"), "SIGNING_VALUE" to encrypt("secret"))
        )
        // The single AdobeManager is registered before AdobeAuthRepository is constructed below
        // with no arguments.
        startKoin {
            modules(module {
                single {
                    AdobeManager(object : AccessEnablerParamsProvider {
                        override val requestorId = "requestor"
                        override val signedRequestorId = "signed"
                        override val endpoints = emptyList<String>()
                    }, ApplicationProvider.getApplicationContext())
                }
            })
        }
        getCdnDecisionUseCase = GetCDNDecisionUseCase(GetConfigUseCase(config), CdnDecisionRepository(TestConfig.moshi))
        useCase = BuildFinalPlayerUrlUseCase(
            PlaylistUrlExtractor(OkHttpClient()),
            VideoSignatureGenerator(SigningConfigProvider(config), SignatureKeyProvider()),
            GetConfigUseCase(config),
            MrssMapper(),
            AdobeAuthRepository(),
            TroubleshootingLogManager(),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty("mpx.signing.key")
        System.clearProperty("mpx.signing.vector")
    }

    @Test
    fun signedUrlTakesTheDecidedCdnOrTheFallback() = runBlocking {
        // The decision carries both the asset type and the switch value.
        cdnDecision = """{"cdns":[{"custom":{"mobile_asset_types":"high_video_ak","hls_mobile_switchval":"hls_high_ak"}}]}"""
        // restrictionId 7 should come back as restriction=7 on the link.
        val video = VideoDetails(id = "v1", publicUrl = "$base/s/abc/media/v1?mbr=true", restrictionId = 7)

        val url = useCase(params(video))

        // The final URL is the redirect target, resolved against the server.
        assertEquals(DataResult.Success(server.url("/hls/master.m3u8").toString()), url)
        val link = linkRequest()
        assertEquals("high_video_ak", link.requestUrl!!.queryParameter("assetTypes"))
        assertEquals("hls_high_ak", link.requestUrl!!.queryParameter("switch"))
        // dfp_op takes the originpath value "op1" from the params URL.
        assertEquals("op1", link.requestUrl!!.queryParameter("dfp_op"))
        assertEquals("m3u", link.requestUrl!!.queryParameter("manifest"))
        assertEquals("redirect", link.requestUrl!!.queryParameter("format"))
        assertEquals("7", link.requestUrl!!.queryParameter("restriction"))
        // The video is not behind the wall, so no auth parameter is added.
        assertEquals(null, link.requestUrl!!.queryParameter("auth"))
        // The signature parameter must come after every other parameter checked here, restriction
        // included.
        assertTrue(link.path!!.indexOf("sig=") > link.path!!.indexOf("restriction="))

        // A decision without the configured switch value falls back to the fixed CDN.
        cdnDecision = """{"cdns":[{"custom":{"mobile_asset_types":"high_video_ak"}}]}"""
        // Each call fetches a new decision through params, so this one uses the decision without
        // the switch value.
        useCase(params(video))
        // The requests from the first call are already consumed, so this finds the second call's
        // link request.
        val fallback = linkRequest().requestUrl!!
        assertEquals("high_video_s3", fallback.queryParameter("assetTypes"))
        assertEquals("hls_high_fastly", fallback.queryParameter("switch"))
    }

    @Test
    fun walledVideoNeedsTheProvidersAuthorization() = runBlocking {
        // Both decision fields are present, so only the wall can stop the URL.
        cdnDecision = """{"cdns":[{"custom":{"mobile_asset_types":"a","hls_mobile_switchval":"s"}}]}"""
        val video = VideoDetails(id = "v2", title = "T", network = "A&E", rating = "TV-14 V", isBehindWall = true,
            publicUrl = "$base/s/abc/media/v2")

        // No TV provider is signed in, so no media token: the URL is not built.
        assertTrue(useCase(params(video)) is DataResult.Fail)
    }

    /**
     * This is suspend because it calls the CDN-decision use case. getSafeData()!! fails the test
     * when the decision cannot be fetched.
     */
    private suspend fun params(video: VideoDetails) = BuildFinalPlayerUrlUseCase.Params(
        url = "$base/play?originpath=op1",
        video = video,
        withAds = false,
        // The decision comes from the config's CDN-decision URL.
        cdnResponse = getCdnDecisionUseCase(Unit).getSafeData()!!,
    )

    /**
     * takeRequest blocks until the next request arrives. The loop discards /cdn and redirect
     * requests until it finds one whose path starts with /s/, and it waits forever if none comes.
     */
    private fun linkRequest(): RecordedRequest {
        var request: RecordedRequest
        do {
            request = server.takeRequest()
        } while (!request.path!!.startsWith("/s/"))
        return request
    }

    /**
     * AES in CBC mode with PKCS5 padding, using KEY as a 16-byte key and VECTOR as the IV. For
     * example, "key-1" (5 bytes) pads to one 16-byte block, which Base64 encodes into 24
     * characters.
     */
    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(VECTOR.toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private companion object {
        /**
         * Both are 16 ASCII characters, which is the 16 bytes an AES-128 key and a CBC IV need.
         */
        const val KEY = "0123456789abcdef"
        const val VECTOR = "fedcba9876543210"
    }
}
