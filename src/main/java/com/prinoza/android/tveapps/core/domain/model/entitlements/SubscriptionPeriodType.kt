/*
 * Length of a subscription's billing period: a month or a year.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

enum class SubscriptionPeriodType {
    MONTH,
    YEAR,
}
