/*
 * Builds a PlayListViewModel for Koin from a playlist use case and the current-user observer, both
 * resolved from the scope.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.playlist.PlayListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayListViewModelFactory : (Scope, ParametersHolder) -> PlayListViewModel {
    /**
     * The params holder is never read.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): PlayListViewModel {
        return PlayListViewModel(
            playlistUseCase = koinScope.get(),
            observeCurrentUserUseCase = koinScope.get(),
        )
    }
}
