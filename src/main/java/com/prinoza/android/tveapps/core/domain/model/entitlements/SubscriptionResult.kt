package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * A subscription: where and when it was bought ([originalPurchaseDate] and [expiresDate] in epoch
 * milliseconds), whether it is active or in its trial period, and the store's ids of it.
 */
data class SubscriptionResult(
    val type: String? = null,
    val productId: String? = null,
    val transactionId: String? = null,
    val userId: String? = null,
    val purchasePlatform: String? = null,
    val originalPurchaseDate: Long? = null,
    val expiresDate: Long? = null,
    val isTrialPeriod: Boolean? = null,
    val active: Boolean? = null,
)
