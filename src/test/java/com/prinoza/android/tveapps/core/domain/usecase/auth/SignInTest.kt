package com.prinoza.android.tveapps.core.domain.usecase.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.FakeDownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in with the own account against an identity service on this machine, and with a TV
 * provider through the access-enabler stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = MockWebServer()
    private val signedRequests = mutableListOf<String?>()

    private lateinit var ssoRepository: ProfileAuthRepository
    private lateinit var loginUseCase: LoginAndCheckSubscriptionUseCase
    private lateinit var stateHolder: EntitlementsStateHolder

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/identity/profile" || path.startsWith("/identity/subscription")) {
                    signedRequests += request.getHeader(IdentityHeaderProvider.SIGNATURE_HEADER)
                }
                return when (path) {
                    "/identity/profile/exists" -> json(
                        """{"code":200,"results":{"availableForRegister":${request.requestUrl!!.queryParameter("email") != EMAIL}}}"""
                    )
                    "/identity/login" -> request.body.readUtf8().let { body ->
                        when {
                            body.contains("\"password\":\"secret\"") -> json("""{"uid":"u1","signature":"sig1","signatureTimestamp":"100"}""")
                            body.contains("\"password\":\"blocked\"") -> json("""{"code":1122}""").setResponseCode(403)
                            else -> MockResponse().setResponseCode(401)
                        }
                    }
                    "/identity/profile" -> json("""{"code":200,"results":{"email":"$EMAIL","firstName":"Ann"}}""")
                    "/identity/subscription" -> json("""{"result":{"type":"stripe","transactionId":"t1","active":true}}""")
                    "/identity/subscription/stripe/status" -> json("""{"results":{"plan":{"interval":"month"},"status":"active"}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        val moshi = TestConfig.moshi
        val config = TestConfig.repository(TestConfig.config("BASE" to server.url("/").toString().trimEnd('/')))
        val dataStore = TestConfig.dataStore()
        ssoRepository = ProfileAuthRepository(dataStore, moshi, config)
        val entitlementsRepository = EntitlementsRepository(config, moshi, SubscribeRepository(dataStore, ssoRepository))
        stateHolder = EntitlementsStateHolder(dataStore, moshi)
        startKoin {
            modules(module {
                single { entitlementsRepository }
                single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
                single {
                    AdobeManager(object : AccessEnablerParamsProvider {
                        override val requestorId = "requestor"
                        override val signedRequestorId = "signed"
                        override val endpoints = emptyList<String>()
                    }, ApplicationProvider.getApplicationContext())
                }
            })
        }
        loginUseCase = LoginAndCheckSubscriptionUseCase(ssoRepository, entitlementsRepository, EntitlementsUpdater(stateHolder))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun ownAccountSignInCarriesEntitlementsAndEndsWithSignOut() = runBlocking {
        val result = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "secret"))

        val user = ((result as DataResult.Success).data as AuthState.SignedIn).user as ProfileUser
        assertEquals("u1", user.uid)
        assertEquals("Monthly", user.membershipType)
        assertEquals("Active", user.currentSubscriptionStatus)
        assertTrue(user.isActive)
        assertEquals("Ann", user.firstname)
        assertTrue(signedRequests.isNotEmpty() && signedRequests.all { it == "u1;100;sig1" })
        assertTrue(IsUserSignInIntoProfileUseCase(ssoRepository)(Unit) == DataResult.Success(true))

        ProfileLogoutUseCase(ssoRepository)(Unit)
        assertEquals(DataResult.Success(false), IsUserSignInIntoProfileUseCase(ssoRepository)(Unit))
    }

    @Test
    fun ownAccountSignInRefusesWrongPasswordBlockedAccountAndUnknownEmail() = runBlocking {
        val wrong = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "guess"))
        assertTrue((wrong as DataResult.Fail).throwable is EntitlementsRepository.InvalidLoginIDException)
        val blocked = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "blocked"))
        assertTrue((blocked as DataResult.Fail).throwable is EntitlementsRepository.AccountTemporarilyBlockedException)

        val unknown = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams("new@example.com", "secret"))
        assertTrue((unknown as DataResult.Fail).throwable is LoginAndCheckSubscriptionUseCase.EmailNotInSystemException)
        assertEquals(DataResult.Success(false), IsUserSignInIntoProfileUseCase(ssoRepository)(Unit))
    }

    @Test
    fun logoutEndsTheSessionAndClearsEntitlementsAndCacheAndAsksForCapabilities() = runBlocking {
        loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "secret"))
        assertNotNull(stateHolder.getCachedEntitlements())
        val indexCache = IndexCache().apply { cache["home"] = emptyList() }
        val fireTv = object : BuildProvider {
            override fun isSVODBuild() = true
            override fun getBrand(): Brand? = null
            override fun isAndroidBuild() = false
            override fun getApplicationId() = "app"
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val logout = LogoutUseCase(ssoRepository, stateHolder, RequestCapabilitiesUseCase(context, fireTv), indexCache, FakeDownloadsRepository())

        assertEquals(DataResult.Success(AuthState.SignedOut), logout(Unit))
        assertNull(ssoRepository.currentUser())
        assertNull(stateHolder.getCachedEntitlements())
        assertTrue(indexCache.cache.isEmpty())
        assertEquals(RequestCapabilitiesUseCase.ACTION_REQUEST_CAPABILITIES, shadowOf(context).broadcastIntents.single().action)
    }

    @Test
    fun tvProviderSignInThroughStandInSignsNobodyIn() = runBlocking {
        val repository = AdobeAuthRepository()

        assertEquals(AuthState.SignedOut, repository.login(AdobeAuthRepository.ProviderLoginParams("provider1")))
        assertEquals(AuthState.SignedOut, CheckProviderAuthStateUseCase(repository)(Unit).let { (it as DataResult.Success).data })
        // Without a signed-in provider no video is authorized.
        assertFalse(runCatching { repository.getMediaToken("<rss/>") }.isSuccess)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private companion object {
        const val EMAIL = "ann@example.com"
    }
}
