/*
 * Builds a YogaKoin from the app's own modules plus an IO app scope and a
 * WebViewProfileSSORepository, signs a user in through the SsoWebViewManager status JSON, loads
 * the plan list and confirms a purchase. The billing wrapper's purchases-updated flow is
 * subscribed before confirming, so its first answer is caught. settle waits on each condition, and
 * the final check is that no navigation event was posted.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.app.Activity
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.sso.WebViewProfileSSORepository
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.viewModelModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The plan screen buys the config's product from the store stand-in, which leaves it unpaid: the roadblock stays. */
@RunWith(RobolectricTestRunner::class)
class PurchaseViewModelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own container; tearDown closes
     * it.
     */
    private val yogaKoin = YogaKoin(module {
        includes(useCaseModule, analyticsModule, utilsModule, appUtilsModule, coroutineModule, viewModelModule)
        single(appCoroutineScope) { CoroutineScope(Dispatchers.IO) }
        // The web-view repository wraps a ProfileAuthRepository whose three arguments come from
        // the container.
        single<SSORepository> { WebViewProfileSSORepository(get(), ProfileAuthRepository(get(), get(), get())) }
    })

    @After
    fun tearDown() = yogaKoin.close()

    @Test
    fun anUnpaidPurchaseLeavesTheUserAtTheRoadblock() {
        // Signed in with an own account, as the sign-on page reports it.
        yogaKoin.koin.get<SsoWebViewManager>().onStatusChange("""{"loggedIn":true,"uid":"user-1","signature":"s"}""")
        // Fetched after the sign-in so it starts with that user.
        val viewModel = yogaKoin.koin.get<PurchaseViewModel>()
        // The list loads asynchronously; settle holds until it has items.
        yogaKoin.settle { viewModel.getPurchaseList().value.isNotEmpty() }
        val yearly = viewModel.getPurchaseList().value.first()
        // slot1 and slot2 carry the plan's name and price.
        assertEquals("Yearly" to "$49.99", yearly.slot1 to yearly.slot2)
        // A set-up activity is what confirmChosenProduct needs to start the store flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Unconfined starts collecting now, before the purchase, so its first emission cannot be
        // missed.
        val storeAnswered = CoroutineScope(Dispatchers.Unconfined).async { yogaKoin.koin.get<BillingWrapper>().observePurchasesUpdated().first() }

        viewModel.confirmChosenProduct(activity, yearly)
        // Waits both for the store's answer and for loading to end, so the view model has handled
        // it.
        yogaKoin.settle { storeAnswered.isCompleted && !viewModel.getLoadingState().value }
        assertTrue(storeAnswered.isCompleted)
        // No navigation event means the user stays on the plan screen.
        assertNull(viewModel.getNavEvents().value)
    }
}
