package com.prinoza.android.tveapps.core.utils

import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The profile user with the account and subscription fields of its entitlements: the profile's
 * email and name, the membership type and status, and the days left until the subscription ends.
 */
fun ProfileUser.packWith(entitlements: EntitlementsState): ProfileUser {
    val result = entitlements.subscription.result
    val profile = entitlements.profileUser.results
    val expires = result.expiresDate
    return copy(
        email = profile.email ?: email,
        firstname = profile.firstName ?: firstname,
        membershipType = entitlements.subscriptionState.type,
        subscriptionStatus = entitlements.subscriptionState.status,
        currentSubscriptionStatus = entitlements.subscriptionState.status,
        startDate = result.originalPurchaseDate,
        isFreeTrial = result.isTrialPeriod == true,
        subscriptionStartingPlatform = result.purchasePlatform,
        isActive = result.active == true,
        daysLeftToExpiry = expires?.let {
            TimeUnit.MILLISECONDS.toDays(it - System.currentTimeMillis()).toInt().coerceAtLeast(0)
        } ?: 0,
        subscriptionExpiryDate = expires?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it)) },
    )
}
