/*
 * Checks that merely building an AnalyticUserPropertiesUpdater pushes the signed-in users to
 * Amplitude as user properties. Koin starts the real analytics module plus time and HTML
 * providers. An Amplitude event middleware records the text of every logged event, and the
 * AnalyticsManager is set up with a test key. The updater receives three fixed flows and an
 * unconfined scope, and no method is ever called on it. The test then polls the recorded text for
 * the provider name and checks both the Amplitude user id and the recorded text.
 */
package com.prinoza.android.tveapps.utils

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveAnalyticsUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaConsentFlowUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.TimeProviderImpl
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticUserPropertiesUpdaterTest {

    /**
     * Koin is started inside each test, so it is stopped after each one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun tveUsersArePushedAsUserPropertiesWhenCreated() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val koin = startKoin {
            androidContext(app)
            modules(analyticsModule, module {
                single<TimeProvider> { TimeProviderImpl() }
                single<HtmlProvider> { HtmlProviderImpl() }
            })
        }.koin
        // Written from Amplitude's logging thread and read from the test thread, hence a
        // synchronized list.
        val identifies = Collections.synchronizedList(mutableListOf<String>())
        // Middleware sees each event before it is sent. Calling next.run passes the event on so
        // the pipeline keeps going.
        Amplitude.getInstance().addEventMiddleware { payload, next ->
            identifies.add(payload.event.toString())
            next.run(payload)
        }
        val manager = koin.get<AnalyticsManager>()
        // The manager is set up before the updater is built, so whatever the updater pushes on
        // construction finds a configured manager.
        manager.setup(listOf(AmplitudeParams(emptyList(), apiKey = "test-key")))
        // A TVE build: not SVOD, no brand, and an Android build.
        val tve = object : BuildProvider {
            override fun isSVODBuild() = false
            override fun getBrand(): Brand? = null
            override fun isAndroidBuild() = true
            override fun getApplicationId() = "app"
        }

        // The instance is not kept. The test only watches what reaches Amplitude after
        // construction.
        AnalyticUserPropertiesUpdater(
            observeAnalyticsUserUseCase = object : ObserveAnalyticsUserUseCase {
                // Analytics user: a profile user with uid "u1", which is later expected as
                // Amplitude's user id.
                override fun invoke(params: Unit) = flowOf<AuthState>(AuthState.SignedIn(ProfileUser(uid = "u1")))
            },
            observeCurrentProfileUserUseCase = object : ObserveCurrentProfileUserUseCase {
                // Current profile: signed out, which should appear in the events as "Signed Out".
                override fun invoke(params: Unit) = flowOf<AuthState>(AuthState.SignedOut)
            },
            applicationCoroutineScope = CoroutineScope(Dispatchers.Unconfined),
            manager = manager,
            observeCurrentUserUseCase = object : ObserveCurrentUserUseCase {
                // Current provider user: signed in as "Provider One", the text the polling loop
                // waits for.
                override fun invoke(params: Unit) = flowOf<AuthState>(AuthState.SignedIn(AdobeUser("p1", "Provider One")))
            },
            isCcpaConsentFlowUseCase = IsCcpaConsentFlowUseCase(PolicyRepository(app)),
            buildProvider = tve,
        )

        // Amplitude logs on its own thread; user properties travel as "$identify" events. Its first log waits for
        // the device's app set id, whose lookup goes on on the main thread: the wait runs the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Takes a snapshot of all recorded text under the list's lock, so no add from the logging
        // thread interleaves with the read.
        val sent = { synchronized(identifies) { identifies.joinToString() } }
        // The loop stops once the provider name appears or after 10_000 ms. If the name never
        // appears, the assertion below fails.
        while ("Provider One" !in sent() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("u1", Amplitude.getInstance().userId)
        // The joined text doubles as the failure message. "Authenticated" is matched with its
        // quotes so that a string value such as "Unauthenticated" does not count.
        assertTrue(sent(), "Signed Out" in sent() && "\"Authenticated\"" in sent() && "Provider One" in sent())
    }
}
