package com.prinoza.android.tveapps.core.data.repository.billing

import kotlinx.coroutines.flow.Flow

/**
 * The app store's billing: a connection that is started and ended around the purchase screen,
 * purchase flows, and the purchases they complete.
 */
interface BillingWrapper {

    suspend fun start()

    fun end()

    suspend fun launchBilling(params: BillingParams)

    /** Each purchase that a flow completes and that the store reports paid. */
    fun observeBuySubscriptionResult(): Flow<PurchaseModel>

    /** True each time a purchase flow has ended, paid or not. */
    fun observePurchasesUpdated(): Flow<Boolean>

    /** The subscriptions the store reports as owned. */
    suspend fun queryPurchases(): List<PurchaseModel>

    /** What a purchase flow buys; each store takes its own kind. */
    interface BillingParams

    /** A completed purchase; [token] proves it to the entitlements service. */
    interface PurchaseModel {
        val token: String
    }
}
