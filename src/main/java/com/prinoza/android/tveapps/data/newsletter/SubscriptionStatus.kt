/*
 * Lists the four outcomes that a newsletter subscription attempt can end in.
 */
package com.prinoza.android.tveapps.data.newsletter

enum class SubscriptionStatus {
    SUBSCRIPTION_SUCCESSFUL,
    ALREADY_SUBSCRIBED,
    SUBSCRIPTION_ERROR,
    INVALID_EMAIL;
}
