package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * The entitlements service's answer about the subscription of a profile.
 */
data class Subscription(
    val result: SubscriptionResult = SubscriptionResult(),
)
