/*
 * Assembles SyncSubscriptionUseCase from the billing wrapper, the SSO repository and the
 * subscription repository, all resolved from the Koin scope. It combines dependencies that the
 * other purchase factories request separately.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncSubscriptionUseCaseFactory : (Scope, ParametersHolder) -> SyncSubscriptionUseCase {
    /**
     * The three lookups run in argument order. If any type has no definition, resolution fails and
     * no use case is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncSubscriptionUseCase =
        SyncSubscriptionUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null),
            ssoRepository = scope.get(SSORepository::class, null, null),
            subscribeRepository = scope.get(SubscribeRepository::class, null, null)
        )
}
