/*
 * Builds SetIsAudioDescriptionEnabledUseCase for Koin from a VideoRepository resolved in the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsAudioDescriptionEnabledUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetIsAudioDescriptionEnabledUseCaseFactory : (Scope, ParametersHolder) -> SetIsAudioDescriptionEnabledUseCase {
    /**
     * This pairs with IsAudioDescriptionEnabledUseCaseFactory, and both use cases get the same
     * repository instance only if Koin defines VideoRepository as shared.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetIsAudioDescriptionEnabledUseCase =
        SetIsAudioDescriptionEnabledUseCase(scope.get(VideoRepository::class))
}
