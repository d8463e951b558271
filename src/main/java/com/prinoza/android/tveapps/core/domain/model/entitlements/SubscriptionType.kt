/*
 * Subscription store kinds, with GOOGLE_PLAY as the one declared value.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

enum class SubscriptionType {
    GOOGLE_PLAY,
}
