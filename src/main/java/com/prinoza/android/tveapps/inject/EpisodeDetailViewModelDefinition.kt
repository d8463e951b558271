/*
 * Builds an EpisodeDetailViewModel for Koin from two caller-supplied values and a set of
 * collaborators resolved from the calling scope. The caller must put fromNotification at index 0
 * and episodeId at index 1 of the parameters. Every other argument except the connection observer
 * comes from koinScope.get. The CoroutineScope is the binding registered under the
 * appCoroutineScope qualifier.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.detail.program.episode.EpisodeDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives this object the same shape as a Koin
 * definition lambda with a Scope receiver. It can therefore be handed to a factory or viewModel
 * declaration in place of an inline block.
 */
internal object EpisodeDetailViewModelDefinition : Function2<Scope, ParametersHolder, EpisodeDetailViewModel> {
    /**
     * Each call constructs a new view model. Parameters are read by position, so a holder with
     * fewer than two entries fails at the index read. A value whose type does not match the
     * constructor parameter fails when the constructor call is made.
     */
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): EpisodeDetailViewModel {
        // InternetConnectionObserver is passed as the value itself rather than looked up through
        // koinScope. The CoroutineScope lookup names the appCoroutineScope qualifier, so it
        // resolves that qualified binding and not an unqualified CoroutineScope.
        return EpisodeDetailViewModel(
            fromNotification = parameters.get(0),
            resProvider = koinScope.get<ResProvider>(),
            addToMyListUseCase = koinScope.get<AddToMyListUseCase>(),
            removeFromMyListUseCase = koinScope.get<RemoveFromMyListUseCase>(),
            detailAnalyticDelegate = koinScope.get<DetailScreenAnalyticDelegate>(),
            downloadsRepository = koinScope.get<DownloadsRepository>(),
            isInternetConnectedObserver = InternetConnectionObserver,
            observeCurrentUserUseCase = koinScope.get<ObserveCurrentUserUseCase>(),
            buildProvider = koinScope.get<BuildProvider>(),
            isUserSignInIntoProfileUseCase = koinScope.get<IsUserSignInIntoProfileUseCase>(),
            subscribeToNewsletterUseCase = koinScope.get<SubscribeToNewsletterUseCase>(),
            getConfigUseCase = koinScope.get<GetConfigUseCase>(),
            getEpisodeDetailUseCase = koinScope.get<GetEpisodeDetailUseCase>(),
            existInMyListUseCase = koinScope.get<ExistInMyListUseCase>(),
            getYouMayLikePlaylistUseCase = koinScope.get<GetYouMayLikePlaylistUseCase>(),
            isNewsletterNotificationActiveUseCase = koinScope.get<IsNewsletterNotificationActiveUseCase>(),
            isNewsletterAvailableUseCase = koinScope.get<IsNewsletterAvailableUseCase>(),
            episodeId = parameters.get(1),
            downloadVideoUseCase = koinScope.get<DownloadVideoUseCase>(),
            uiCoroutineScope = koinScope.get<CoroutineScope>(appCoroutineScope),
        )
    }
}
