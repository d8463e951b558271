/*
 * Episode variant of ProgramDetailViewModel. Every dependency except the episode detail use case
 * is forwarded to the base class, and the subclass fills in only what differs for episodes. It
 * names the content and program type, the call-to-action view and the analytics screen type.
 * getDetail fetches a program through the episode detail use case. When fetchSuccess is given the
 * loaded program, it reports the episode screen load. isDocuSeries is the only mutable state, and
 * the screen has to set it before a load succeeds.
 */
package com.prinoza.android.tveapps.feature.detail.program.episode

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.program.Program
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
import com.prinoza.android.tveapps.feature.detail.program.ProgramDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineScope

/**
 * Episode variant of the program detail screen. fromNotification tells that the screen was opened
 * from a notification; episodeId is the video to scroll to, as on the other program screens.
 */
class EpisodeDetailViewModel(
    val fromNotification: Boolean,
    resProvider: ResProvider,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    detailAnalyticDelegate: DetailScreenAnalyticDelegate,
    downloadsRepository: DownloadsRepository,
    isInternetConnectedObserver: InternetConnectionObserver,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    getConfigUseCase: GetConfigUseCase,
    private val getEpisodeDetailUseCase: GetEpisodeDetailUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    episodeId: String?,
    downloadVideoUseCase: DownloadVideoUseCase,
    uiCoroutineScope: CoroutineScope,
) : ProgramDetailViewModel(
    resProvider,
    addToMyListUseCase,
    removeFromMyListUseCase,
    detailAnalyticDelegate,
    downloadsRepository,
    isInternetConnectedObserver,
    observeCurrentUserUseCase,
    buildProvider,
    isUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase,
    getConfigUseCase,
    existInMyListUseCase,
    getYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase,
    episodeId,
    downloadVideoUseCase,
    uiCoroutineScope,
) {
    // Query for the "you may like" playlist on this screen: episode content only, and, unlike the
    // series screen, no asset id is given.
    override val params = GetYouMayLikePlaylistUseCase.Params(ContentType.EPISODE)
    override val programType: ProgramType = ProgramType.EPISODE
    // Resource id of the episode header view, used as the call-to-action identifier.
    override val callToActionIdentifier: Int = R.id.episode_doc_header
    // Resolved once from string resources, when the view model is built.
    override val analyticScreenType: String = resProvider.getString(R.string.analytic_episode_detail_type)

    /** Set by the screen from its arguments; reported with the screen-load event. */
    var isDocuSeries: Boolean = false

    // Delegates straight to the use case; its DataResult, success or failure, is returned
    // unchanged.
    override suspend fun getDetail(id: String): DataResult<Program> = getEpisodeDetailUseCase(id)

    // Runs with the loaded program. The show name, title and genre list come from the program's
    // metaInfo. isDocuSeries is read at this moment, so a value set later is not reported for this
    // load.
    override suspend fun fetchSuccess(program: Program) {
        trackEpisodeScreenLoad(program.metaInfo.showName, program.title, program.metaInfo.genresList, isDocuSeries)
    }
}
