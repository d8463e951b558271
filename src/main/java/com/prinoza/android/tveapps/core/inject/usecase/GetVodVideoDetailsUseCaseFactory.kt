/*
 * Builds a GetVodVideoDetailsUseCase for Koin, resolving the video repository and the video
 * details mapper from the scope; Koin throws if either type has no definition.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetVodVideoDetailsUseCaseFactory : Function2<Scope, ParametersHolder, GetVodVideoDetailsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVodVideoDetailsUseCase =
        GetVodVideoDetailsUseCase(
            videoRepo = scope.get(),
            videoDetailsDomainMapper = scope.get()
        )
}
