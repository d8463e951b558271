/*
 * Implements ISubscriptionExecutor by sending the form parameters to SubscriptionServiceApi and
 * turning each Subscription into a SubscriptionEntity through SubscriptionTransformer.
 */
package com.prinoza.dralavel.data.subscriptionapi.executors

import com.prinoza.dralavel.data.subscriptionapi.SubscriptionServiceApi
import com.prinoza.dralavel.data.subscriptionapi.transformers.SubscriptionTransformer
import com.prinoza.mobile.domain.boundaries.newsletter.ISubscriptionExecutor
import com.prinoza.mobile.domain.entities.newsletter.SubscriptionEntity

import io.reactivex.Observable as p_2

internal class SubscriptionExecutor(
        private val subscriptionServiceApi: SubscriptionServiceApi,
        private val subscriptionTransformer: SubscriptionTransformer
):ISubscriptionExecutor {

    override fun subscribe(parameters: Map<String, String>): p_2<SubscriptionEntity> {
        return subscriptionServiceApi.subscribe(parameters)
                .filter { true }
                .switchIfEmpty(p_2.error(Error("Response is empty")))
                .map { subscriptionTransformer.transform(it) }
    }

}
