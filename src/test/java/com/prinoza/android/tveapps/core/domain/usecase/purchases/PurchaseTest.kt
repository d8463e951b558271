/*
 * Drives a subscription purchase through GoogleBillingWrapper and the purchase use cases. setUp
 * stores a signed-in profile user in the DataStore, builds the billing, profile and subscribe
 * repositories on it, and starts the billing connection. tearDown resets what BillingClient sells
 * and ends the connection. The first test buys a product nobody sells and expects no result, no
 * synced subscription and no trial. The second makes "monthly" sellable first and expects a
 * reported purchase, then a sync and a started trial.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import com.prinoza.android.tveapps.core.data.repository.billing.google.GoogleBillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GoogleBillingParams
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GooglePurchase
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A subscription purchase through the billing wrapper: the store stand-in sells nothing, so nothing
 * is bought, unless the test itself gives it the product to sell.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private lateinit var billing: BillingWrapper
    private lateinit var subscribeRepository: SubscribeRepository
    private lateinit var syncSubscription: SyncSubscriptionUseCase
    private lateinit var activity: Activity

    @Before
    fun setUp() = runBlocking {
        val dataStore = TestConfig.dataStore()
        // A signed-in own-account user.
        dataStore.edit { it[stringPreferencesKey("profile_user")] = """{"uid":"u1","signature":"s"}""" }
        // The profile repository reads the user stored above from the same DataStore that
        // SubscribeRepository uses.
        val sso = ProfileAuthRepository(dataStore, TestConfig.moshi, TestConfig.repository(TestConfig.config("BASE" to "http://127.0.0.1:9")))
        // Unconfined dispatchers run the wrapper's work right away on the calling thread.
        billing = GoogleBillingWrapper(activityContext(), CoroutineDispatchersHolder(Dispatchers.Unconfined, Dispatchers.Unconfined))
        subscribeRepository = SubscribeRepository(dataStore, sso)
        syncSubscription = SyncSubscriptionUseCase(billing, sso, subscribeRepository)
        // The connection is opened here and ended in tearDown, so each test runs on an open
        // connection.
        StartBillingConnectionUseCase(billing)(Unit)
        Unit
    }

    @After
    fun tearDown() {
        // Calling it with no products leaves nothing for sale for the next test.
        BillingClient.sellForTesting()
        EndBillingConnectionUseCase(billing)(Unit)
    }

    @Test
    fun unpaidPurchaseGrantsNothing() = runBlocking {
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            // With nothing sold, no result arrives, and withTimeoutOrNull gives null after 500 ms.
            withTimeoutOrNull(500) { ObserveBuySubscriptionResultUseCase(billing)(ObserveBuySubscriptionResultUseCase.Params()).first() }
        }
        // UNDISPATCHED subscribes both collectors before the purchase starts, so neither can miss
        // its emission.
        val ended = async(start = CoroutineStart.UNDISPATCHED) { ObservePurchasesUpdatedUseCase(billing)(Unit).first() }

        BuySubscriptionUseCase(billing)(BuySubscriptionUseCase.Params(GoogleBillingParams("monthly", activity)))

        // The purchases-updated flow must still emit true even though nothing was bought.
        assertTrue(ended.await())
        assertNull(result.await())
        // Nothing was bought, so the sync finds no subscription and no trial is started.
        assertEquals(DataResult.Success(false), syncSubscription(Unit))
        assertEquals(DataResult.Success(false), IsTrialStartedUseCase(subscribeRepository)(Unit))
    }

    @Test
    fun purchaseOfAProductTheTestSellsIsReportedAndSynced() = runBlocking {
        BillingClient.sellForTesting("monthly")
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            ObserveBuySubscriptionResultUseCase(billing)(ObserveBuySubscriptionResultUseCase.Params()).first()
        }

        BuySubscriptionUseCase(billing)(BuySubscriptionUseCase.Params(GoogleBillingParams("monthly", activity)))

        // The cast fails the test if the result is not a GooglePurchase.
        val purchase = result.await() as GooglePurchase
        assertEquals(listOf("monthly"), purchase.purchase.products)
        assertTrue(purchase.token.isNotEmpty())
        // After the sale, the sync reports a subscription and the trial counts as started.
        assertEquals(DataResult.Success(true), syncSubscription(Unit))
        assertEquals(DataResult.Success(true), IsTrialStartedUseCase(subscribeRepository)(Unit))
    }

    /**
     * This also saves the activity into the field, so the purchase params use the same activity
     * the wrapper was built with.
     */
    private fun activityContext(): Activity =
        Robolectric.buildActivity(Activity::class.java).get().also { activity = it }
}
