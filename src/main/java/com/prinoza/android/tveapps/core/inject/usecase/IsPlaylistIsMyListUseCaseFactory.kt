/*
 * Builds an IsPlaylistIsMyListUseCase for Koin. Its only dependency is ResProvider, which comes
 * from the provider package rather than the data repositories.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsPlaylistIsMyListUseCaseFactory :
    Function2<Scope, ParametersHolder, IsPlaylistIsMyListUseCase> {
    /**
     * ResProvider must be defined in the resolving scope, or this lookup throws.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = IsPlaylistIsMyListUseCase(resProvider = scope.get<ResProvider>())
}
