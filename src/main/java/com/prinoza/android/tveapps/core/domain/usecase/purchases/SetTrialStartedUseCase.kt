/*
 * Passes a Boolean straight to SubscribeRepository.setTrialStarted and returns Unit.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetTrialStartedUseCase(private val subscribeRepository: SubscribeRepository)
    : UseCase<Boolean, Unit>() {

    /**
     * The Boolean itself is the params type, so callers need no Params class.
     */
    override suspend fun run(params: Boolean) {
        subscribeRepository.setTrialStarted(params)
    }
}
