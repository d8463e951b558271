/*
 * Chooses which GetDetailListDataUseCase implementation Koin hands out, reading the brand from the
 * scope's BuildProvider to pick the class. Both classes receive the same five dependencies from
 * the same scope, and callers see only the shared GetDetailListDataUseCase type. A new
 * brand-specific variant therefore needs only a new branch here.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDefaultDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetLmcDetailListDataUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDetailListDataUseCaseFactory : Function2<Scope, ParametersHolder, GetDetailListDataUseCase> {
    // The LMC brand has its own detail list implementation; all other brands share the default one.
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDetailListDataUseCase =
        when (scope.get<BuildProvider>().brand) {
            // The brand is read again on every call to invoke, so the choice follows whichever
            // BuildProvider the scope supplies at that moment.
            Brand.LMC -> {
                GetLmcDetailListDataUseCase(
                    playListRepository = scope.get(),
                    playlistItemDomainMapper = scope.get(),
                    resProvider = scope.get(),
                    buildProvider = scope.get(),
                    platformProvider = scope.get(),
                )
            }
            else -> {
                // Every Brand value other than LMC falls into this branch, including values added
                // to Brand later.
                GetDefaultDetailListDataUseCase(
                    playListRepository = scope.get(),
                    playlistItemDomainMapper = scope.get(),
                    resProvider = scope.get(),
                    buildProvider = scope.get(),
                    platformProvider = scope.get(),
                )
            }
        }
}
