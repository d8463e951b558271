/*
 * Builds a MovieDetailViewModel for a Koin definition. Koin calls this object with the requesting
 * scope and the caller's definition parameters. It pulls each collaborator out of that scope by
 * class and hands them straight to the constructor. The first definition parameter is the only
 * value taken from the caller, and InternetConnectionObserver is the only object passed in
 * directly.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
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
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

import kotlinx.coroutines.CoroutineScope

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this object has the (Scope, ParametersHolder) shape that Koin invokes for a definition,
 * it can be registered as the ViewModel's definition without wrapping it in a lambda.
 */
internal object MovieDetailViewModelFactory :
    (Scope, ParametersHolder) -> MovieDetailViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MovieDetailViewModel {

        // Only resProvider is named and the other arguments are positional, so resProvider must
        // stay the first constructor parameter and the rest must follow the constructor's exact
        // order; otherwise the call no longer compiles or feeds the wrong slot. Each get passes no
        // qualifier and no parameters, except CoroutineScope, which is looked up under the
        // appCoroutineScope qualifier. p2.get(0) takes its type from the constructor slot it
        // fills, so the caller must pass that value as its first definition parameter.
        return MovieDetailViewModel(
            resProvider = p1.get(ResProvider::class, null, null),
            p1.get(AddToMyListUseCase::class, null, null),
            p1.get(RemoveFromMyListUseCase::class, null, null),
            p1.get(DetailScreenAnalyticDelegate::class, null, null),
            p1.get(DownloadsRepository::class, null, null),
            InternetConnectionObserver,
            p1.get(ObserveCurrentUserUseCase::class, null, null),
            p1.get(BuildProvider::class, null, null),
            p1.get(IsUserSignInIntoProfileUseCase::class, null, null),
            p1.get(SubscribeToNewsletterUseCase::class, null, null),
            p1.get(GetConfigUseCase::class, null, null),
            p1.get(GetMovieDetailUseCase::class, null, null),
            p1.get(ExistInMyListUseCase::class, null, null),
            p1.get(GetYouMayLikePlaylistUseCase::class, null, null),
            p1.get(IsNewsletterAvailableUseCase::class, null, null),
            p1.get(IsNewsletterNotificationActiveUseCase::class, null, null),
            p2.get(0),
            p1.get(DownloadVideoUseCase::class, null, null),
            p1.get(CoroutineScope::class, appCoroutineScope, null)
        )
    }
}
