/*
 * Gives Koin a way to construct BuildFinalPlayerUrlUseCase. Invoke takes the resolving scope and
 * fetches six dependencies: playlist URL extraction, video signing, config, MRSS mapping, auth and
 * troubleshooting logging. It then passes them by name into the constructor.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BuildFinalPlayerUrlUseCaseFactory : Function2<Scope, ParametersHolder, BuildFinalPlayerUrlUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BuildFinalPlayerUrlUseCase {
        // Each scope.get runs before the constructor, so a missing definition makes Koin throw at
        // this point. The failure therefore shows up when the use case is requested, not later
        // when it is used.
        return BuildFinalPlayerUrlUseCase(
            playlistUrlExtractor = scope.get(PlaylistUrlExtractor::class),
            videoSignatureGenerator = scope.get(VideoSignatureGenerator::class),
            getConfigUseCase = scope.get(GetConfigUseCase::class),
            mrssMapper = scope.get(MrssMapper::class),
            authRepository = scope.get(AuthRepository::class),
            troubleshootingManager = scope.get(TroubleshootingLogManager::class),
        )
    }
}
