/*
 * Sealed payload type whose only variant is an argument-free singleton object.
 */
package aetn.android.dralavel.analytics.amplitude.data

sealed class EmailSubscriptionData {
    object EmailSubscriptionNoArgs : EmailSubscriptionData()
}
