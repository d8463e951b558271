package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * The membership type (e.g. "Monthly") and status (e.g. "Active") of a subscription.
 */
data class SubscriptionState(
    val type: String?,
    val status: String?,
)
