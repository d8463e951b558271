/*
 * Creates a SearchViewModel by resolving six dependencies from the given Koin scope; the
 * ParametersHolder is accepted only to match the function type and stays unused.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.feature.search.SearchViewModel
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelProvider : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        // All six come from plain type lookups with no qualifier, so each type needs a matching
        // definition reachable from this scope; a missing one makes scope.get throw before the
        // constructor runs.
        return SearchViewModel(
            searchUseCase = scope.get<SearchUseCase>(),
            resProvider = scope.get<ResProvider>(),
            saveSearchQuerryUseCase = scope.get<SaveSearchQuerryUseCase>(),
            getYouMayLikeUseCase = scope.get<GetYouMayLikePlaylistUseCase>(),
            configRepository = scope.get<ConfigRepository>(),
            observeCurrentUserUseCase = scope.get<ObserveCurrentUserUseCase>()
        )
    }

}
