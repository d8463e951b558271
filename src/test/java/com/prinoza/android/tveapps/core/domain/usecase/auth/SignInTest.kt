/*
 * Drives the sign-in and sign-out use cases through a YogaKoin built from useCaseModule and a
 * module that adds the app coroutine scope and an AdobeManager. The YogaKoin data is edited before
 * use so the account carries a profile and a subscription. JUnit creates a new instance for every
 * test, so each test gets its own YogaKoin with the fields below resolved from it, and tearDown
 * closes it. The tests cover a profile sign-in and sign-out, a block after repeated wrong
 * passwords, an unknown email, a full logout and a TV-provider sign-in.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.downloads.FakeDownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in with the own account against the yoga stand-in's identity service (config vendor.ssa.url), whose one
 * account this test gives a first name and a monthly subscription, and with a TV provider through the
 * access-enabler stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * The scope is registered under the appCoroutineScope qualifier on Dispatchers.IO, with a
     * SupervisorJob so that one failing child does not cancel the others; the AdobeManager gets
     * fixed requestor ids and no endpoints.
     */
    private val yoga = YogaKoin(module {
        includes(useCaseModule)
        single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
        single {
            AdobeManager(object : AccessEnablerParamsProvider {
                override val requestorId = "requestor"
                override val signedRequestorId = "signed"
                override val endpoints = emptyList<String>()
            }, ApplicationProvider.getApplicationContext())
        }
    }) {
        // This lambda edits the data text: the account's password entry is extended with a first
        // name and an active monthly subscription. If the text ever stops containing that exact
        // substring, replace changes nothing and the profile assertions fail.
        it.replace("\"password\": \"watch-1\"", "\"password\": \"watch-1\", \"firstName\": \"Ann\", \"subscription\": " +
            "{\"type\": \"stripe\", \"transactionId\": \"t1\", \"active\": true, \"interval\": \"month\", \"status\": \"active\"}")
    }
    private val ssoRepository = yoga.koin.get<SSORepository>()
    private val loginUseCase = yoga.koin.get<LoginAndCheckSubscriptionUseCase>()
    private val stateHolder = yoga.koin.get<EntitlementsStateHolder>()

    @After
    fun tearDown() = yoga.close()

    @Test
    fun ownAccountSignInCarriesEntitlementsAndEndsWithSignOut() = runBlocking {
        // The correct password for EMAIL, which leads to a SignedIn state.
        val result = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "watch-1"))

        // The service answers the profile and subscription only to requests signed as its sign-in handed out.
        val user = ((result as DataResult.Success).data as AuthState.SignedIn).user as ProfileUser
        // The subscription fields arrive mapped: interval "month" becomes Monthly, and status
        // "active" becomes Active.
        assertEquals("user-1", user.uid)
        assertEquals("Monthly", user.membershipType)
        assertEquals("Active", user.currentSubscriptionStatus)
        assertTrue(user.isActive)
        assertEquals("Ann", user.firstname)
        assertTrue(IsUserSignInIntoProfileUseCase(ssoRepository)(Unit) == DataResult.Success(true))

        // Only the profile session is ended here; the full LogoutUseCase is exercised in a
        // separate test.
        ProfileLogoutUseCase(ssoRepository)(Unit)
        assertEquals(DataResult.Success(false), IsUserSignInIntoProfileUseCase(ssoRepository)(Unit))
    }

    @Test
    fun ownAccountSignInRefusesABlockedAccountAndAnUnknownEmail() = runBlocking {
        // Five wrong passwords, guess-0 through guess-4, come before the correct one.
        repeat(5) { loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "guess-$it")) }
        val blocked = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "watch-1"))
        // The block is still reported when the correct password is sent.
        assertTrue((blocked as DataResult.Fail).throwable is EntitlementsRepository.AccountTemporarilyBlockedException)

        // An address with no account fails with EmailNotInSystemException, and no profile ends up
        // signed in.
        val unknown = loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams("new@main.example", "watch-1"))
        assertTrue((unknown as DataResult.Fail).throwable is LoginAndCheckSubscriptionUseCase.EmailNotInSystemException)
        assertEquals(DataResult.Success(false), IsUserSignInIntoProfileUseCase(ssoRepository)(Unit))
    }

    @Test
    fun logoutEndsTheSessionAndClearsEntitlementsAndCacheAndAsksForCapabilities() = runBlocking {
        // The login result is ignored; the assertion that follows shows that the login cached
        // entitlements.
        loginUseCase(ProfileAuthRepository.EmailAndPasswordLoginParams(EMAIL, "watch-1"))
        assertNotNull(stateHolder.getCachedEntitlements())
        // The index cache is seeded with one entry so that logout can be seen emptying it.
        val indexCache = IndexCache().apply { cache["home"] = emptyList() }
        // A build provider for an SVOD build that reports isAndroidBuild false and has no brand;
        // RequestCapabilitiesUseCase is created with it.
        val fireTv = object : BuildProvider {
            override fun isSVODBuild() = true
            override fun getBrand(): Brand? = null
            override fun isAndroidBuild() = false
            override fun getApplicationId() = "app"
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // LogoutUseCase is built by hand with this test's cache, the build provider and a
        // FakeDownloadsRepository, while the session and entitlements come from the Koin graph.
        val logout = LogoutUseCase(ssoRepository, stateHolder, RequestCapabilitiesUseCase(context, fireTv), indexCache, FakeDownloadsRepository())

        assertEquals(DataResult.Success(AuthState.SignedOut), logout(Unit))
        assertNull(ssoRepository.currentUser())
        assertNull(stateHolder.getCachedEntitlements())
        assertTrue(indexCache.cache.isEmpty())
        // Robolectric records sent broadcasts; single() also requires that exactly one was sent.
        assertEquals(RequestCapabilitiesUseCase.ACTION_REQUEST_CAPABILITIES, shadowOf(context).broadcastIntents.single().action)
    }

    @Test
    fun tvProviderSignInThroughStandInSignsNobodyIn() = runBlocking {
        // A repository created directly, with no constructor arguments.
        val repository = AdobeAuthRepository()

        // A provider login returns SignedOut rather than an error, and checking the provider state
        // afterwards gives the same result.
        assertEquals(AuthState.SignedOut, repository.login(AdobeAuthRepository.ProviderLoginParams("provider1")))
        assertEquals(AuthState.SignedOut, CheckProviderAuthStateUseCase(repository)(Unit).let { (it as DataResult.Success).data })
        // Without a signed-in provider no video is authorized.
        assertFalse(runCatching { repository.getMediaToken("<rss/>") }.isSuccess)
    }

    private companion object {
        const val EMAIL = "viewer@main.example"
    }
}
