/*
 * Loads one program and derives the detail screen from it: the feature card, the About and Extras
 * tabs, and the title, plus the newsletter and My List state kept by BaseDetailViewModel.
 * fetchDetailData calls the subclass's getDetail. On success, onProgramLoaded fills the states in
 * a fixed order and finally calls fetchSuccess. A downloads subscription started in init keeps the
 * card's download button current. Any change to the program, the download, sign-in or My List
 * rebuilds the card through updateFeature. Downloads and My List changes run in the app scope, so
 * they outlive the screen.
 */
package com.prinoza.android.tveapps.feature.detail.program

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.component.tabs.TabsComponent
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadCandidateData
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.detail.BaseDetailViewModel
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Detail screen of one program (movie, special or episode): the feature card with play, My List,
 * download and newsletter buttons, an About tab and an Extras tab (the program's collections and
 * "you may also like"). Subclasses say how the program is loaded and what is tracked.
 */
abstract class ProgramDetailViewModel(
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
    existInMyListUseCase: ExistInMyListUseCase,
    getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    val scrollToDeeplinkVideoId: String?,
    downloadVideoUseCase: DownloadVideoUseCase,
    appCoroutineScope: CoroutineScope,
) : BaseDetailViewModel(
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
    downloadVideoUseCase,
    appCoroutineScope,
) {

    /** The "you may also like" request of this kind of program. */
    abstract val params: GetYouMayLikePlaylistUseCase.Params

    /** The type under which the program is kept in My List. */
    abstract val programType: ProgramType

    /** The view id given to the card's call to action. */
    abstract val callToActionIdentifier: Int

    /**
     * A Fail result puts the card into Failed, while a Success is handed to onProgramLoaded.
     */
    abstract suspend fun getDetail(id: String): DataResult<Program>

    /** Called once the program is loaded. */
    abstract suspend fun fetchSuccess(program: Program)

    /**
     * Null until the first successful load, and replaced on each later load; the builders below
     * return null or do nothing while it is null.
     */
    var program: Program? = null
        private set

    /**
     * The download matching the program's video, read by createFeatureData; it is refreshed by the
     * downloads flow and again on each load.
     */
    private var downloadItem: DownloadItem? = null

    init {
        // Each downloads emission re-matches the program's video and rebuilds the card. Before a
        // program is loaded, updateFeature publishes nothing because createFeatureData returns
        // null.
        downloadsRepository.getDownloads()
            .onEach { downloads ->
                downloadItem = findDownload(downloads)
                updateFeature()
            }
            .launchIn(viewModelScope)
    }

    override fun fetchDetailData(id: String) {
        viewModelScope.launch {
            // Only the first load shows Loading; a reload keeps the current card on screen until
            // its result arrives.
            if (program == null) _featureState.value = DeferredData.Loading
            // A failed reload replaces a card already shown with Failed.
            when (val result = getDetail(id)) {
                is DataResult.Fail -> _featureState.value = DeferredData.Failed(result.throwable)
                is DataResult.Success -> onProgramLoaded(result.data)
            }
        }
    }

    /**
     * The order matters. program is set first so getMyListParams is non-null inside loadUserState,
     * whose newsletter title and checks use the screen title and slug set just before. The card is
     * published only once user state, extras and tabs are known.
     */
    private suspend fun onProgramLoaded(program: Program) {
        this.program = program
        _screenTitle.value = program.title
        newsletterSlug = program.metaInfo.slug
        subscriptionLocation = program.subscriptionLocation.orEmpty()
        // Read here because the flow collected in init may have emitted before this program was
        // set, when there was no video to match against.
        downloadItem = findDownload(downloadsRepository.getDownloads().value)
        loadUserState()
        // Only the first streaming ribbon is shown; a null or empty ribbon list gives no ribbon.
        _aboutState.value = DeferredData.Success(
            About(
                title = program.title,
                videoDescription = program.description,
                info = program.info,
                ribbon = program.streamingRibbon?.firstOrNull()?.let { ribbon ->
                    RibbonButton.Data(
                        streamingRibbon = ribbon,
                        metaInfo = MetaInfo.EMPTY.copy(title = ribbon.text.orEmpty()),
                        analyticInfo = ribbon.analyticInfo,
                    )
                },
            )
        )
        val extras = loadExtras(program)
        _extrasState.value = extras
        // The list is never empty here. For example, a program with no collections and no "you may
        // also like" result gets the About tab alone.
        _tabs.value = if (extras.isEmpty()) {
            listOf(TabsComponent.Data.About)
        } else {
            listOf(TabsComponent.Data.About, TabsComponent.Data.Extras)
        }
        updateFeature()
        // Runs last, after every state is published, so the subclass sees the complete screen.
        fetchSuccess(program)
    }

    /**
     * Makes takeInitialTab give a real answer at most once per view model, so later calls keep
     * whatever tab the user is on.
     */
    private var initialTabTaken = false

    /** A link's video ([scrollToDeeplinkVideoId]) that one of the program's collections holds opens the Extras tab. */
    override fun takeInitialTab(): TabsComponent.Data? {
        // Before a load, this returns null without using up the single answer, so the caller can
        // ask again once the program is there.
        val program = program ?: return null
        if (initialTabTaken || scrollToDeeplinkVideoId.isNullOrEmpty()) return null
        initialTabTaken = true
        // Example: if the link's video id is held by an item in any collection, the answer is
        // Extras; otherwise it is null, and the answer is still used up.
        return TabsComponent.Data.Extras.takeIf {
            program.collections.any { section -> section.items.any { it.metaInfo.videoId == scrollToDeeplinkVideoId } }
        }
    }

    /** The program's collections, then "you may also like" without the program itself. */
    private suspend fun loadExtras(program: Program): List<ListItem> =
        program.collections + listOfNotNull(
            getYouMayLikePlaylistUseCase(params.copy(assetId = program.metaInfo.assetId)).getSafeData()
        )

    /** The download of the program's video; builds without downloads hold no list (null). */
    private fun findDownload(downloads: List<DownloadItem>?): DownloadItem? =
        downloads?.firstOrNull { it.assetId == program?.metaInfo?.videoId }

    /**
     * Null until the program is loaded, which makes changeMyList and the My List lookups do
     * nothing.
     */
    override fun getMyListParams(): AddToMyListUseCase.Params? =
        program?.let { AddToMyListUseCase.Params(it.id, programType) }

    /**
     * Falls back to the empty meta info when My List analytics run before a program is loaded.
     */
    override fun myListMetaInfo(): MetaInfo = program?.metaInfo ?: MetaInfo.EMPTY

    override fun createFeatureData(): PriorityFeatureCard.Data? {
        val program = program ?: return null
        val metaInfo = program.metaInfo
        // Checked in order, and the first match wins. With no video id, play is disabled outright.
        // A video with isBehindWall for a signed-out user shows SIGN_IN even when it has progress.
        val playState = when {
            metaInfo.videoId == null -> PriorityFeatureCard.PlayState.DISABLED
            // isLogin is read when the card is built; a sign-in change rebuilds the card through
            // the base class's observer.
            metaInfo.isBehindWall && !isLogin.value -> PriorityFeatureCard.PlayState.SIGN_IN
            program.progress.isComplete -> PriorityFeatureCard.PlayState.REPLAY
            program.progress.hasProgress -> PriorityFeatureCard.PlayState.RESUME
            else -> PriorityFeatureCard.PlayState.PLAY
        }
        // The download button needs both isSVODBuild and a video id. The email button follows the
        // newsletter state read in loadUserState.
        return PriorityFeatureCard.Data(
            title = program.title,
            backgroundUrl = program.backgroundUrl,
            cta = program.callWatchMsg,
            titleUrl = program.logoUrl,
            slot1 = program.info,
            slot2 = program.genres,
            progress = program.progress,
            buttons = PriorityFeatureCard.ButtonsFactory(resProvider).buildButtonsList(
                playState = playState,
                playListState = playListState(),
                showInfoBtn = false,
                showDownloadBtn = buildProvider.isSVODBuild() && metaInfo.videoId != null,
                showEmailBtn = isNewsletterOffered(),
                downloadItem = downloadItem,
            ),
            metaInfo = metaInfo,
            playMetaInfo = metaInfo,
            contentDescription = program.contentDescription,
            placeholder = program.posterUrl,
            identifiers = PriorityFeatureCard.Identifiers(callToAction = callToActionIdentifier),
        )
    }

    /** A download starts from the card when the video is not downloaded or its download failed. */
    fun download(state: DownloadView.State) {
        // With no loaded program or no video id, there is nothing to download.
        val program = program ?: return
        val videoId = program.metaInfo.videoId ?: return
        // Only the Initial and Error states start a download; taps in any other state are ignored,
        // so a running or finished download is not started again.
        if (state !is DownloadView.State.Initial && state !is DownloadView.State.Error) return
        // Tracked before the request is launched, so the event is sent whatever the download's
        // outcome.
        trackDownloadVideo(program.metaInfo)
        // The app scope lets the download request go on even if the screen closes meanwhile.
        appCoroutineScope.launch {
            downloadVideoUseCase(
                DownloadVideoUseCase.Params(
                    videoId = videoId,
                    downloadCandidateData = DownloadCandidateData(program.title, program.posterUrl),
                )
            )
        }
    }
}
