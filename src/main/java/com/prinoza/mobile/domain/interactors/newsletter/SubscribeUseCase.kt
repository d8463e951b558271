/*
 * Exposes the subscription executor as a use case that takes a string-to-string map and produces a
 * SubscriptionEntity stream; the two thread objects are passed to the UseCase base.
 */
package com.prinoza.mobile.domain.interactors.newsletter

import com.prinoza.mobile.domain.boundaries.newsletter.ISubscriptionExecutor
import com.prinoza.mobile.domain.entities.newsletter.SubscriptionEntity
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.UseCase
import io.reactivex.Observable as p_2

class SubscribeUseCase(
    val threadExecutor: ThreadExecutor,
    val postExecutionThread: PostExecutionThread,
    val subscriptionExecutor: ISubscriptionExecutor
) : UseCase<Map<String,String>, SubscriptionEntity>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(parameters: Map<String,String>): p_2<SubscriptionEntity> {
        // The map is forwarded without checks, so an empty map or missing entries reach the
        // executor exactly as given.
        return subscriptionExecutor.subscribe(parameters)
    }

}
