package com.prinoza.android.tveapps.core.data.repository.billing.google.model

import com.android.billingclient.api.Purchase
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper

/**
 * A Google Play purchase; its purchase token goes to the entitlements service.
 */
data class GooglePurchase(
    val purchase: Purchase,
) : BillingWrapper.PurchaseModel {
    override val token: String get() = purchase.purchaseToken
}
