/*
 * Wraps one Play BillingClient per instance. start connects it, launchBilling looks up the
 * subscription product and opens the store's purchase screen, and queryPurchases lists the owned
 * subscriptions. The outcome of a purchase screen arrives later in the client's listener, which
 * emits each purchased item to buySubscriptionResult and then true to purchasesUpdated. Callback
 * APIs become suspend calls on the main dispatcher. Neither flow replays, so a caller has to be
 * collecting before it launches a flow.
 */
package com.prinoza.android.tveapps.core.data.repository.billing.google

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GoogleBillingParams
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GooglePurchase
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Google Play Billing: buys subscriptions and reports the purchases that the store says are paid.
 * A cancelled or failed flow completes no purchase.
 */
class GoogleBillingWrapper(
    context: Context,
    private val dispatchers: CoroutineDispatchersHolder,
) : BillingWrapper {

    /**
     * With no collector an emission is lost; with a slow collector only the newest eight wait and
     * older ones are dropped.
     */
    private val buySubscriptionResult = MutableSharedFlow<BillingWrapper.PurchaseModel>(
        extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val purchasesUpdated = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Pending purchases are not emitted, but the true below still goes out.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { buySubscriptionResult.tryEmit(GooglePurchase(it)) }
        } else {
            Timber.d("purchase flow ended with ${result.responseCode}")
        }
        // Sent for every response code, including a user cancel, so a waiting screen always hears
        // that the flow ended.
        purchasesUpdated.tryEmit(true)
    }

    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    override suspend fun start() {
        // A ready client is reused without reconnecting.
        if (billingClient.isReady) return
        withContext(dispatchers.dispatcherMain) {
            // Both setup and disconnect resume, so start returns even when setup failed; the next
            // call then finds the client not ready and connects again.
            suspendCancellableCoroutine { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        // isActive keeps a second callback from resuming a continuation that has
                        // already been resumed.
                        if (continuation.isActive) continuation.resume(Unit)
                    }

                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                })
            }
        }
    }

    override fun end() {
        billingClient.endConnection()
    }

    override suspend fun launchBilling(params: BillingWrapper.BillingParams) {
        // Any other kind of params throws a ClassCastException here.
        val googleParams = params as GoogleBillingParams
        start()
        val productDetails = withContext(dispatchers.dispatcherMain) {
            suspendCancellableCoroutine { continuation ->
                val query = QueryProductDetailsParams.newBuilder().setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(googleParams.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                ).build()
                // The result code is ignored: a failed query gives an empty list, which becomes
                // the null product handled below.
                billingClient.queryProductDetailsAsync(query) { _, details ->
                    if (continuation.isActive) continuation.resume(details.firstOrNull())
                }
            }
        }
        if (productDetails == null) {
            // No such product in the store: the flow ends without a purchase.
            purchasesUpdated.tryEmit(true)
            return
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
        ).build()
        withContext(dispatchers.dispatcherMain) {
            // The outcome of the purchase reaches purchasesUpdatedListener, not this call.
            billingClient.launchBillingFlow(googleParams.activity, flowParams)
        }
    }

    override fun observeBuySubscriptionResult(): Flow<BillingWrapper.PurchaseModel> =
        buySubscriptionResult.asSharedFlow()

    override fun observePurchasesUpdated(): Flow<Boolean> = purchasesUpdated.asSharedFlow()

    override suspend fun queryPurchases(): List<BillingWrapper.PurchaseModel> {
        start()
        return withContext(dispatchers.dispatcherMain) {
            suspendCancellableCoroutine { continuation ->
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                // Pending or other unpaid purchases are left out, as in the listener.
                billingClient.queryPurchasesAsync(params) { _, purchases ->
                    if (continuation.isActive) continuation.resume(
                        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map { GooglePurchase(it) }
                    )
                }
            }
        }
    }
}
