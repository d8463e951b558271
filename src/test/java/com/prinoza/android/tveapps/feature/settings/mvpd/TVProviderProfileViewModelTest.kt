package com.prinoza.android.tveapps.feature.settings.mvpd

import android.os.Looper
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.viewModelModule
import com.prinoza.android.tveapps.utils.providers.MobileAccessEnablerParamsProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The provider profile shows the TV provider the user signed in with, and sign out ends that sign-in. */
@RunWith(RobolectricTestRunner::class)
class TVProviderProfileViewModelTest {
    private val yogaKoin = YogaKoin(module {
        includes(useCaseModule, analyticsModule, utilsModule, appUtilsModule, viewModelModule)
        single<AccessEnablerParamsProvider> { MobileAccessEnablerParamsProvider(get(), get()) }
    }).also { System.setProperty("accessenabler.url", it.yoga.base()) }

    @After
    fun tearDown() {
        System.clearProperty("accessenabler.url")
        yogaKoin.close()
    }

    @Test
    fun showsTheSignedInProviderAndSignOutClearsIt() {
        // What the provider's own page does when the user signs in there.
        val form = "provider=cable-one&requestor=LIFETIME&username=viewer&password=cable-1"
        (URL("${yogaKoin.yoga.base()}/mvpd/sign-in").openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            assertEquals(302, responseCode)
        }
        val viewModel = yogaKoin.koin.get<TVProviderProfileViewModel>()
        assertEquals("cable-one", waitFor { viewModel.viewState.value.providerName.ifEmpty { null } })

        viewModel.doLogout()
        assertEquals(TVProviderProfileViewModel.Navigation.OnLogout, waitFor { viewModel.onNavigation.value?.contentIfNotHandled })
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
