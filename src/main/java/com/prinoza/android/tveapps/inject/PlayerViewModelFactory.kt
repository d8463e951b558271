/*
 * Builds a PlayerViewModel for a Koin definition. It combines one caller-supplied
 * PlayerViewModel.Params with the application context and 27 collaborators resolved from the
 * scope. The Params are read first because their videoId decides which detail use case class is
 * looked up. Every other collaborator is fetched by class with no qualifier and no parameters, so
 * each resolves to the default definition registered for that class.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.player.VideoSessionAnalytic
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider

import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Shaped as (Scope, ParametersHolder) -> PlayerViewModel so Koin can invoke it directly as the
 * definition body.
 */
internal object PlayerViewModelFactory :
    (Scope, ParametersHolder) -> PlayerViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlayerViewModel {
        // Params is found by type rather than by position, so the caller may pass it at any index
        // among the definition parameters. When it is absent, creation stops right here with
        // Koin's DefinitionParameterException naming the fully qualified Params class, so the
        // ViewModel is never built without it.
        val params = p2.getOrNull<PlayerViewModel.Params>()
            ?: throw DefinitionParameterException("No value found for type '${PlayerViewModel.Params::class.getFullName()}'")
        // Every argument is named, so the order here does not have to follow the constructor. For
        // the detail use case, a videoId equal to VideoContentType.LIVE.type resolves
        // GetLiveTvDetailsUseCase, and any other id resolves GetVodVideoDetailsUseCase. Both
        // classes therefore need a registration in the scope, and both must fit the
        // vodVideoDetailsUseCase parameter. The applicationContext line relies on Koin having been
        // started with an Android context, since androidContext() throws otherwise. Taking
        // applicationContext from it hands the ViewModel the application-wide context rather than
        // whichever context was registered.
        return PlayerViewModel(
            applicationContext = p1.androidContext().applicationContext,
            params = params,
            // Live streams and VOD resolve their details through different use cases
            vodVideoDetailsUseCase = p1.get(
                if (params.videoId == VideoContentType.LIVE.type) GetLiveTvDetailsUseCase::class else GetVodVideoDetailsUseCase::class,
                null,
                null
            ),
            getAdsBidsUseCase = p1.get(GetAdsBidsUseCase::class, null, null),
            buildFinalPlayerUrlUseCase = p1.get(BuildFinalPlayerUrlUseCase::class, null, null),
            getConfigUseCase = p1.get(GetConfigUseCase::class, null, null),
            updateVideoProgressUseCase = p1.get(UpdateVideoProgressUseCase::class, null, null),
            updateLocalVideoProgressUseCase = p1.get(
                UpdateLocalVideoProgressUseCase::class,
                null,
                null
            ),
            upNextVideoUseCase = p1.get(GetUpNextVideoUseCase::class, null, null),
            concurrencyMonitor = p1.get(ConcurrencyMonitor::class, null, null),
            analyticsManager = p1.get(AnalyticsManager::class, null, null),
            downloadsRepository = p1.get(DownloadsRepository::class, null, null),
            isCcEnabledUseCase = p1.get(IsCcEnabledUseCase::class, null, null),
            setIsCcEnabledUseCase = p1.get(SetIsCcEnabledUseCase::class, null, null),
            resProvider = p1.get(ResProvider::class, null, null),
            incrementVideoSessionCountUseCase = p1.get(
                IncrementVideoSessionCountUseCase::class,
                null,
                null
            ),
            shouldSendThreeVideoViewUseCase = p1.get(
                ShouldSendThreeVideoViewUseCase::class,
                null,
                null
            ),
            settingsRepository = p1.get(SettingsRepository::class, null, null),
            isAdsEnabledUseCase = p1.get(IsAdsEnabledUseCase::class, null, null),
            getCdnDecisionUseCase = p1.get(GetCDNDecisionUseCase::class, null, null),
            platformProvider = p1.get(PlatformProvider::class, null, null),
            downloadVideoDetailsToDomainModel = p1.get(
                DownloadVideoDetailsToDomainModel::class,
                null,
                null
            ),
            chapterAnalyticDelegate = p1.get(ChapterAnalyticDelegate::class, null, null),
            videoSessionAnalytic = p1.get(VideoSessionAnalytic::class, null, null),
            castManager = p1.get(CastManager::class, null, null),
            devOptionsRepository = p1.get(DevOptionsRepository::class, null, null),
            isUserSignInWithProviderUseCase = p1.get(
                IsUserSignInWithProviderUseCase::class,
                null,
                null
            ),
            troubleshootingLogManager = p1.get(TroubleshootingLogManager::class, null, null),
            observeCurrentUserUseCase = p1.get(ObserveCurrentUserUseCase::class, null, null)
        )
    }
}
