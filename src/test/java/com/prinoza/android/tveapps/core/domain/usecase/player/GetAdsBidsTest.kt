/*
 * Runs GetAdsBidsUseCase against one MockWebServer that has a single bid response queued. The
 * config is copied with an AmazonA9 entry whose URL points at that server. The use case gets
 * hand-written platform, device, auth and build providers, plus real MVPD and policy repositories.
 * Called with a 5400-second video, it must return the amzn targeting values, each flattened to one
 * string. The body of the request it sent must contain the s120 slot id and the device id.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import amazonHeaderBidding.AmazonHeaderBiddingService
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.squareup.moshi.Moshi
import graphql.core.ApolloContext
import graphql.core.YogaService
import graphql.core.model.AdIDs
import graphql.core.model.AmazonA9
import graphql.core.model.Video
import graphql.inject.graphQLModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Header bids for a video's ad slot, asked from the config's Amazon endpoint. */
@RunWith(RobolectricTestRunner::class)
class GetAdsBidsTest {
    /**
     * The server backs both the bid URL and the GraphQL URL, yet it has only one response queued.
     * takeRequest at the end reads the first request made, so the bid call must be that first
     * request.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun bidsTargetTheAdTagWithTheAmazonKeysOnly() = runBlocking {
        // Each value is a one-element array. amznbrmId and amznregion sit under ext, while
        // amzninvp1_x and other sit in the bid's targeting.
        server.enqueue(MockResponse().setBody("""{"ext":{"amznbrmId":["b1"],"amznregion":["us"]},"seatbid":[{"bid":[{"ext":
            {"targeting":{"amzninvp1_x":["v1"],"other":["z"]}}}]}],"instrPixelURL":""}"""))
        server.start()
        startKoin { modules(graphQLModule) }
        val app = RuntimeEnvironment.getApplication()
        // Only the AmazonA9 entry changes. Its third argument routes bid calls to /bid/ on the
        // server.
        val config = TestConfig.config("BASE" to "").let {
            it.copy(vendor = it.vendor.copy(amazonA9 = AmazonA9("a9-app", AdIDs("s30", "s60", "s120"), server.url("/bid/").toString())))
        }
        val bids = GetAdsBidsUseCase(
            app, AmazonHeaderBiddingService(), object : PlatformProvider { override fun getPlatform() = Platform.MOBILE },
            TestConfig.repository(config),
            object : DeviceInfoProvider {
                override val id = "device-1"
                override fun isPhone() = true
            },
            object : AuthRepository<User> {
                override fun observeCurrentUser() = emptyFlow<AuthState>()
                // No user is signed in.
                override suspend fun currentUser(): User? = null
                override suspend fun login(params: AuthRepository.LoginParams) = AuthState.SignedOut
                override suspend fun logout() = AuthState.SignedOut
                override suspend fun getMediaToken(mrss: String) = ""
            },
            MVPDRepository(YogaService(ApolloContext(app, server.url("/graphql").toString(), "app", "1", false, { emptyMap() }), Moshi.Builder().build()),
                CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.IO)),
            PolicyRepository(app),
            object : BuildProvider {
                override fun isSVODBuild() = false
                override fun getBrand(): Brand? = null
                override fun isAndroidBuild() = true
                override fun getApplicationId() = "app"
            },
        )

        // The use case is invoked directly through its invoke operator.
        val result = bids(Video(id = "video-1", duration = 5400))

        // Map equality ignores order. The key "other" must be dropped, and every one-element array
        // must have become its single string, for example ["us"] to "us".
        assertEquals(DataResult.Success(mapOf("amznregion" to "us", "amznbrmId" to "b1", "amzninvp1_x" to "v1")), result)
        val request = server.takeRequest().body.readUtf8()
        // The body is read as UTF-8 text, and only the presence of both substrings is checked.
        assertTrue(request.contains("s120") && request.contains("device-1"))
    }
}
