/*
 * Builds IsAudioDescriptionEnabledUseCase for Koin from a VideoRepository, the same repository
 * type that SetIsAudioDescriptionEnabledUseCaseFactory resolves.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAudioDescriptionEnabledUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsAudioDescriptionEnabledUseCaseFactory : (Scope, ParametersHolder) -> IsAudioDescriptionEnabledUseCase {
    /**
     * Koin throws from scope.get if VideoRepository has no definition visible to this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IsAudioDescriptionEnabledUseCase =
        IsAudioDescriptionEnabledUseCase(scope.get(VideoRepository::class))
}
