/*
 * Builds a SeriesDetailViewModel for Koin by combining three caller-supplied values with
 * collaborators resolved from the scope. fromNotification and watchNext are read by position, from
 * indexes 0 and 2, while episodeId is found by its String type and may come back null. The
 * coroutine scope is the binding qualified by appCoroutineScope, and the connection observer is
 * passed directly. Everything else comes from koinScope.get, including CoroutineDispatchersHolder
 * and DeviceInfoProvider, which the episode and special definitions do not take.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetSeriesMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches a Koin definition with a Scope receiver, so this object can stand in
 * for an inline definition block where the series view model is declared.
 */
internal object SeriesDetailViewModelDefinition : Function2<Scope, ParametersHolder, SeriesDetailViewModel> {
    /**
     * episodeId is matched by type instead of by index, so a caller without an episode can leave
     * the String out and the view model receives null. watchNext is still read with get(2), so the
     * holder needs at least three entries even when no episode id is supplied. A shorter holder
     * fails at that read.
     */
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SeriesDetailViewModel {
        // Only indexes 0 and 2 are read positionally. The entry expected at index 1 is reached
        // only through the type-based getOrNull, so its position does not matter as long as it is
        // the sole String. Named arguments let the lookups appear in any order without changing
        // which constructor parameter each value reaches.
        return SeriesDetailViewModel(
            uiCoroutineScope = koinScope.get<CoroutineScope>(appCoroutineScope),
            fromNotification = parameters.get(0),
            getSeriesUseCase = koinScope.get<GetSeriesUseCase>(),
            getSeriesSeasonUseCase = koinScope.get<GetSeriesSeasonUseCase>(),
            getYouMayLikePlaylistUseCase = koinScope.get<GetYouMayLikePlaylistUseCase>(),
            resProvider = koinScope.get<ResProvider>(),
            addToMyListUseCase = koinScope.get<AddToMyListUseCase>(),
            removeFromMyListUseCase = koinScope.get<RemoveFromMyListUseCase>(),
            detailAnalyticDelegate = koinScope.get<DetailScreenAnalyticDelegate>(),
            downloadVideoUseCase = koinScope.get<DownloadVideoUseCase>(),
            downloadsRepository = koinScope.get<DownloadsRepository>(),
            getSeriesMyListUseCase = koinScope.get<GetSeriesMyListUseCase>(),
            getSeriesContinueWatchVideoUseCase = koinScope.get<GetSeriesContinueWatchVideoUseCase>(),
            isInternetConnectedObserver = InternetConnectionObserver,
            observeCurrentUserUseCase = koinScope.get<ObserveCurrentUserUseCase>(),
            buildProvider = koinScope.get<BuildProvider>(),
            isUserSignInIntoProfileUseCase = koinScope.get<IsUserSignInIntoProfileUseCase>(),
            isNewsletterNotificationActiveUseCase = koinScope.get<IsNewsletterNotificationActiveUseCase>(),
            isNewsletterAvailableUseCase = koinScope.get<IsNewsletterAvailableUseCase>(),
            subscribeToNewsletterUseCase = koinScope.get<SubscribeToNewsletterUseCase>(),
            getConfigUseCase = koinScope.get<GetConfigUseCase>(),
            coroutineDispatchersHolder = koinScope.get<CoroutineDispatchersHolder>(),
            episodeId = parameters.getOrNull(String::class),
            watchNext = parameters.get(2),
            deviceInfoProvider = koinScope.get<DeviceInfoProvider>(),
            existInMyListUseCase = koinScope.get<ExistInMyListUseCase>(),
        )
    }
}
