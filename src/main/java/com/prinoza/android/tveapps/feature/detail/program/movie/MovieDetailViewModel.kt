/*
 * Adapts the shared program detail view model to movies. All constructor dependencies except
 * getMovieDetailUseCase go straight to ProgramDetailViewModel. This class provides only
 * movie-specific settings and two suspend hooks. The overridden values set the content type for
 * recommendations, the program type, the call-to-action view id and the analytics screen type.
 * getDetail loads a movie by id through getMovieDetailUseCase, and fetchSuccess reports the screen
 * load for a Program passed to it.
 */
package com.prinoza.android.tveapps.feature.detail.program.movie

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.program.Program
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
import com.prinoza.android.tveapps.feature.detail.program.ProgramDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineScope

/**
 * Arguments must go to the superclass in the order its constructor declares. getMovieDetailUseCase
 * is the only one kept as a private property here, because getDetail needs it.
 */
class MovieDetailViewModel(
    resProvider: ResProvider,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    downloadsRepository: DownloadsRepository,
    internetConnectionObserver: InternetConnectionObserver,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    getConfigUseCase: GetConfigUseCase,
    private val getMovieDetailUseCase: GetMovieDetailUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    scrollToDeeplinkVideoId: String?,
    downloadVideoUseCase: DownloadVideoUseCase,
    appCoroutineScope: CoroutineScope,
) : ProgramDetailViewModel(
    resProvider,
    addToMyListUseCase,
    removeFromMyListUseCase,
    analyticDelegate,
    downloadsRepository,
    internetConnectionObserver,
    observeCurrentUserUseCase,
    buildProvider,
    isUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase,
    getConfigUseCase,
    existInMyListUseCase,
    getYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase,
    scrollToDeeplinkVideoId,
    downloadVideoUseCase,
    appCoroutineScope
) {
    // Requests "you may like" recommendations filtered to ContentType.MOVIE, so this screen does
    // not show series or episode suggestions through this parameter.
    override val params: GetYouMayLikePlaylistUseCase.Params = GetYouMayLikePlaylistUseCase.Params(ContentType.MOVIE)
    override val programType: ProgramType = ProgramType.MOVIE
    // The call-to-action is identified by a view id in R.id, not by a string, so it must match the
    // id used in the header layout.
    override val callToActionIdentifier: Int = R.id.movie_doc_header
    // Read once through resProvider when the object is built, so the value keeps the resources
    // active at construction; a later configuration change does not update it.
    override val analyticScreenType: String = resProvider.getString(R.string.analytic_movie_detail_type)

    // The DataResult from the use case is returned unchanged. Failures are not mapped or caught
    // here, so the caller gets success and error results as the use case produced them.
    override suspend fun getDetail(id: String): DataResult<Program> = getMovieDetailUseCase(id)

    // Only program.metaInfo goes to the analytics call; no other field of the loaded Program is
    // used in this hook.
    override suspend fun fetchSuccess(program: Program) {
        trackMovieDetailScreenLoad(program.metaInfo)
    }
}
