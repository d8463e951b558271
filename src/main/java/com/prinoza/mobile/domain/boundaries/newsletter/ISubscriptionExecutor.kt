/*
 * Domain boundary for newsletter subscription, sending string form parameters and emitting a
 * SubscriptionEntity.
 */
package com.prinoza.mobile.domain.boundaries.newsletter

import com.prinoza.mobile.domain.entities.newsletter.SubscriptionEntity

import io.reactivex.Observable as p_2

interface ISubscriptionExecutor {
    fun subscribe(parameters: Map<String, String>): p_2<SubscriptionEntity>
}
