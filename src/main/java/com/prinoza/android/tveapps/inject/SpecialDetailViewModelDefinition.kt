/*
 * Builds a SpecialDetailViewModel for Koin from two caller-supplied values, topicName and
 * scrollToDeeplinkVideoId, plus collaborators resolved from the calling scope. The app-wide
 * CoroutineScope qualified by appCoroutineScope goes to a constructor parameter named
 * appCoroutineScope, where the episode and series view models call it uiCoroutineScope.
 * InternetConnectionObserver is passed as the value itself, and every other dependency comes from
 * koinScope.get.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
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
import com.prinoza.android.tveapps.feature.detail.program.special.SpecialDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declaring Function2<Scope, ParametersHolder, T> gives this object the shape of a Koin definition
 * lambda with a Scope receiver. It can be registered in place of an inline definition block.
 */
internal object SpecialDetailViewModelDefinition : Function2<Scope, ParametersHolder, SpecialDetailViewModel> {
    /**
     * There is no fromNotification here. Index 0 holds topicName and index 1 the video id to
     * scroll to, so reusing the episode screen's parameter order would feed values into the wrong
     * arguments.
     */
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SpecialDetailViewModel {
        // Both positional reads use get rather than getOrNull, so the holder must contain at least
        // two entries. A call carrying only a topic name fails when index 1 is read. The analytics
        // delegate and connection observer go to parameters named analyticDelegate and
        // internetConnectionObserver. The episode and series view models name these
        // detailAnalyticDelegate and isInternetConnectedObserver, so a copy from those definitions
        // will not compile unchanged.
        return SpecialDetailViewModel(
            resProvider = koinScope.get<ResProvider>(),
            addToMyListUseCase = koinScope.get<AddToMyListUseCase>(),
            removeFromMyListUseCase = koinScope.get<RemoveFromMyListUseCase>(),
            analyticDelegate = koinScope.get<DetailScreenAnalyticDelegate>(),
            downloadsRepository = koinScope.get<DownloadsRepository>(),
            internetConnectionObserver = InternetConnectionObserver,
            observeCurrentUserUseCase = koinScope.get<ObserveCurrentUserUseCase>(),
            buildProvider = koinScope.get<BuildProvider>(),
            isUserSignInIntoProfileUseCase = koinScope.get<IsUserSignInIntoProfileUseCase>(),
            subscribeToNewsletterUseCase = koinScope.get<SubscribeToNewsletterUseCase>(),
            getConfigUseCase = koinScope.get<GetConfigUseCase>(),
            getSpecialDetailUseCase = koinScope.get<GetSpecialDetailUseCase>(),
            existInMyListUseCase = koinScope.get<ExistInMyListUseCase>(),
            getYouMayLikePlaylistUseCase = koinScope.get<GetYouMayLikePlaylistUseCase>(),
            isNewsletterNotificationActiveUseCase = koinScope.get<IsNewsletterNotificationActiveUseCase>(),
            isNewsletterAvailableUseCase = koinScope.get<IsNewsletterAvailableUseCase>(),
            topicName = parameters.get(0),
            scrollToDeeplinkVideoId = parameters.get(1),
            downloadVideoUseCase = koinScope.get<DownloadVideoUseCase>(),
            appCoroutineScope = koinScope.get<CoroutineScope>(appCoroutineScope),
        )
    }
}
