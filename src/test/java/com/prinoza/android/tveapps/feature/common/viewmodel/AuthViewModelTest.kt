package com.prinoza.android.tveapps.feature.common.viewmodel

import android.os.Looper
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.viewModelModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The roadblock of the config (the app's native message over the brand's texts) reaches the auth screen's view model. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val yogaKoin = YogaKoin(module {
        includes(useCaseModule, analyticsModule, utilsModule, appUtilsModule, viewModelModule)
        single(appCoroutineScope) { CoroutineScope(Dispatchers.IO) }
    })

    @After
    fun tearDown() = yogaKoin.close()

    @Test
    fun theConfigsRoadblockIsShownToASignedOutUser() {
        runBlocking { yogaKoin.koin.get<SSORepository>().logout() } // the app's store outlives a test
        val viewModel = yogaKoin.koin.get<AuthViewModel>()
        repeat(400) { if (viewModel.navEvents.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

        assertEquals(NavigationEvent.OpenRoadBlock, viewModel.navEvents.value?.contentIfNotHandled)
        assertEquals(
            RoadBlockData("Start your free trial", "Movies without ads", null, "New movies every week", "$4.99 a month", "$49.99 a year"),
            viewModel.roadBlockDataConfig,
        )
    }
}
