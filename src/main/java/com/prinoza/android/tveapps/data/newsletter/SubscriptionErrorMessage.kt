/*
 * Binds each subscription failure case to a fixed text value; ALREADY_SUBSCRIBED holds a code,
 * while the other two hold full sentences.
 */
package com.prinoza.android.tveapps.data.newsletter

enum class SubscriptionErrorMessage(val value: String) {
    ALREADY_SUBSCRIBED("EMAIL_ALREADY_SIGNEDUP"),
    INVALID_EMAIL("This email is invalid. Please try again with a different email address."),
    INVALID_REQUEST("Invalid subscription brand."),
}
