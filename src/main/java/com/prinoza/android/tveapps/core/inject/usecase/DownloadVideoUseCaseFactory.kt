/*
 * Builds a DownloadVideoUseCase for Koin from seven dependencies resolved out of the scope: the
 * config and downloads repositories, three player use cases, a Moshi instance and
 * VideoDetailsToJsonModelMapper.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadVideoUseCaseFactory :
    Function2<Scope, ParametersHolder, DownloadVideoUseCase> {
    /**
     * The arguments are positional, so their order must match the DownloadVideoUseCase
     * constructor. If two parameters ever share a type, a swap would still compile. Each get fails
     * at resolution time when its type has no definition in the scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = DownloadVideoUseCase(
        scope.get<ConfigRepository>(),
        scope.get<DownloadsRepository>(),
        scope.get<GetVodVideoDetailsUseCase>(),
        scope.get<GetCDNDecisionUseCase>(),
        scope.get<BuildFinalPlayerUrlUseCase>(),
        scope.get<Moshi>(),
        scope.get<VideoDetailsToJsonModelMapper>()
    )
}
