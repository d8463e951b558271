/*
 * Builds a LoginAndCheckSubscriptionUseCase for Koin. It combines an SSO repository with the
 * entitlements repository and EntitlementsUpdater, and all three are resolved from the scope on
 * each invoke.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginAndCheckSubscriptionUseCaseFactory : Function2<Scope, ParametersHolder, LoginAndCheckSubscriptionUseCase> {
    /**
     * The parameter named authRepository is filled from the SSORepository definition, not from
     * AuthRepository as in RefreshEntitlementsUseCaseFactory. Changing that binding changes which
     * repository the login path uses.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LoginAndCheckSubscriptionUseCase(
            authRepository = scope.get<SSORepository>(),
            entitlementsRepository = scope.get<EntitlementsRepository>(),
            entitlementsUpdater = scope.get<EntitlementsUpdater>()
        )
}
