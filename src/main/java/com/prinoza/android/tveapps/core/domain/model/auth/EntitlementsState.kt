package com.prinoza.android.tveapps.core.domain.model.auth

import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription

/**
 * What the entitlements service knows of the signed-in profile.
 */
data class EntitlementsState(
    val profileUser: Profile,
    val subscription: Subscription,
    val subscriptionState: SubscriptionState,
)
