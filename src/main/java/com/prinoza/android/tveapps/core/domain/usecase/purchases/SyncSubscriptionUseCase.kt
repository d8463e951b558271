package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * Brings the trial flag in line with the store: true when a signed-in profile owns a subscription
 * that the store reports paid, which marks the trial as started. Signed out, or with nothing paid,
 * it is false and the flag stays as it was.
 */
class SyncSubscriptionUseCase(
    private val billingWrapper: BillingWrapper,
    private val ssoRepository: SSORepository,
    private val subscribeRepository: SubscribeRepository,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        if (ssoRepository.currentUser() == null) return false
        val owned = billingWrapper.queryPurchases().isNotEmpty()
        if (owned) subscribeRepository.setTrialStarted(true)
        return owned
    }
}
