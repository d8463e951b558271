/*
 * Builds GetYouMayLikePlaylistUseCase from five dependencies resolved from the Koin scope. A
 * ListItemType chosen from the build's brand is passed as the fourth constructor argument.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetYouMayLikePlaylistUseCaseFactory : Function2<Scope, ParametersHolder, GetYouMayLikePlaylistUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetYouMayLikePlaylistUseCase {
        // The brand is read on every invoke. The ListItemType sits between the third and fourth
        // injected values, so reordering the constructor would shift which types get resolved
        // where.
        return GetYouMayLikePlaylistUseCase(
            factory.get(),
            factory.get(),
            factory.get(),
            // LMC shows box art items, every other brand the standard layout
            if (factory.get<BuildProvider>().brand == Brand.LMC) {
                GetYouMayLikePlaylistUseCase.ListItemType.BOX_ART
            } else {
                GetYouMayLikePlaylistUseCase.ListItemType.STANDARD
            },
            factory.get(),
            factory.get()
        )
    }
}
