/*
 * Pairs a status string with an integer code, defaulting to empty and zero.
 */
package com.prinoza.mobile.domain.entities.newsletter

data class SubscriptionEntity(
    val status: String = "",
    val code: Int = 0
)
