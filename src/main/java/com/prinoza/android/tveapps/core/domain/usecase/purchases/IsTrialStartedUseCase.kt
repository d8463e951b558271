/*
 * Reports whether the subscription trial counts as started.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Reads the flag that SyncSubscriptionUseCase sets once the store reports a paid purchase.
 */
class IsTrialStartedUseCase(private val subscribeRepository: SubscribeRepository) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean = subscribeRepository.isTrialStarted()
}
