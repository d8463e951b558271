package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * A user signed in with an own account: the identity that signed requests carry and the
 * subscription fields copied from the entitlements (see packWith).
 */
data class ProfileUser(
    val uid: String? = null,
    val signature: String? = null,
    val signatureTimestamp: String? = null,
    val subscriptionStatus: String? = null,
    val email: String? = null,
    val firstname: String? = null,
    val membershipType: String? = null,
    val startDate: Long? = null,
    val isFreeTrial: Boolean = false,
    val subscriptionStartingPlatform: String? = null,
    val currentSubscriptionStatus: String? = null,
    val isActive: Boolean = false,
    val threePassId: String? = null,
    val daysLeftToExpiry: Int = 0,
    val subscriptionExpiryDate: String? = null,
) : User
