/*
 * Converts the Subscription from the network into the domain SubscriptionEntity, copying status
 * and code as they are; the transformer holds no state of its own.
 */
package com.prinoza.dralavel.data.subscriptionapi.transformers

import com.prinoza.dralavel.data.EntityTransformer
import com.prinoza.dralavel.data.subscriptionapi.entities.Subscription
import com.prinoza.mobile.domain.entities.newsletter.SubscriptionEntity

internal class SubscriptionTransformer : EntityTransformer<SubscriptionEntity, Subscription> {
    override fun transform(subscription: Subscription): SubscriptionEntity {
        return SubscriptionEntity(subscription.status, subscription.code)
    }
}
