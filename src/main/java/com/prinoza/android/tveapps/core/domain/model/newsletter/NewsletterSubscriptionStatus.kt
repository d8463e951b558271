/*
 * Outcome of a newsletter sign-up: success, already subscribed, or a generic error.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

enum class NewsletterSubscriptionStatus {
    SUCCESSFUL,
    ALREADY_SUBSCRIBED,
    DEFAULT_ERROR,
}
