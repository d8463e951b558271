package com.prinoza.android.tveapps.feature.settings.mvpd

import android.os.Looper
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.utils.providers.MobileAccessEnablerParamsProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A TV provider picked from the backend's list signs the user in on its own page, through the sign-in service. */
@RunWith(RobolectricTestRunner::class)
class TVProviderLoginTest {
    private val yogaKoin = YogaKoin(module {
        includes(useCaseModule)
        single<AccessEnablerParamsProvider> { MobileAccessEnablerParamsProvider(get(), get()) }
        viewModelOf(::TVProviderLoginViewModel)
    }).also { System.setProperty("accessenabler.url", it.yoga.base()) }

    @After
    fun tearDown() {
        System.clearProperty("accessenabler.url")
        yogaKoin.close()
    }

    @Test
    fun providerPageSignsInOnlyWithTheRightPassword() {
        val viewModel = yogaKoin.koin.get<TVProviderLoginViewModel>()
        val provider = waitFor { viewModel.viewState.value.providers.firstOrNull { it.id == "cable-one" } }

        viewModel.selectProvider(provider)
        val page = waitFor { viewModel.viewState.value.pageUrl }
        // What the web view does: the provider's form posted with a wrong, then the right password.
        assertEquals(401, post(page, "provider=cable-one&requestor=LIFETIME&username=viewer&password=wrong").responseCode)
        val signedIn = post(page, "provider=cable-one&requestor=LIFETIME&username=viewer&password=cable-1")
        assertEquals("adobepass://android.app", signedIn.getHeaderField("Location"))
        viewModel.onRedirect()

        assertTrue(waitFor { viewModel.events.value?.getContentWithoutFlagging() } is TVProviderLoginViewModel.Event.SignedIn)
    }

    private fun post(url: String, form: String) = (URL(url.substringBefore('?')).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
