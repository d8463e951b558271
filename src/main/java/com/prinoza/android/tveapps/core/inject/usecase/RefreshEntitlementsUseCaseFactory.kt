/*
 * Builds a RefreshEntitlementsUseCase for Koin from the auth repository, EntitlementsUpdater and
 * BuildProvider. It resolves the same updater type that the login-and-subscription factory uses.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshEntitlementsUseCaseFactory : Function2<Scope, ParametersHolder, RefreshEntitlementsUseCase> {
    /**
     * AuthRepository is requested with a star projection, so any definition bound to that class
     * satisfies it. BuildProvider comes from the provider package alongside ResProvider.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RefreshEntitlementsUseCase(
        authRepository = scope.get<AuthRepository<*>>(),
        entitlementsUpdater = scope.get<EntitlementsUpdater>(),
        buildProvider = scope.get<BuildProvider>()
    )
}
