/*
 * Loads a series and turns it into the states the series screen draws: feature card, About
 * content, Extras list, tab set, season list and the chosen season's episodes. fetchDetailData
 * fetches the series on the IO dispatcher and hands it to onSeriesLoaded. onSeriesLoaded fills
 * those states in order and, on the first load that brings seasons, looks for the linked episode
 * before choosing a season. selectSeason loads a season's episodes when the series did not embed
 * them. publishEpisodes derives the All/Unlocked filter and the visible list from the cached
 * season episodes and the sign-in state. createFeatureData builds the card from the loaded series,
 * the linked episode and the continue-watching video.
 */
package com.prinoza.android.tveapps.feature.detail.series

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.base.utils.extentions.toMetaInfo
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.component.tabs.TabsComponent
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.model.program.Series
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
import com.prinoza.android.tveapps.feature.detail.BaseDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.adapter.FilterDelegationAdapter
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Series detail screen: the feature card (play or resume the series' next episode, My List,
 * newsletter), an Episodes tab with the seasons in the series' order and the chosen season's
 * episodes (all or only the unlocked ones), an About tab and an Extras tab (clips, curated lists,
 * "you may also like").
 */
class SeriesDetailViewModel(
    uiCoroutineScope: CoroutineScope,
    val fromNotification: Boolean,
    private val getSeriesUseCase: GetSeriesUseCase,
    private val getSeriesSeasonUseCase: GetSeriesSeasonUseCase,
    getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    resProvider: ResProvider,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    detailAnalyticDelegate: DetailScreenAnalyticDelegate,
    downloadVideoUseCase: DownloadVideoUseCase,
    downloadsRepository: DownloadsRepository,
    getSeriesMyListUseCase: GetSeriesMyListUseCase,
    private val getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
    isInternetConnectedObserver: InternetConnectionObserver,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    getConfigUseCase: GetConfigUseCase,
    private val coroutineDispatchersHolder: CoroutineDispatchersHolder,
    /** The episode to scroll to, if any. */
    val episodeId: String?,
    /** Whether the screen was opened to watch the next episode. */
    val watchNext: Boolean,
    deviceInfoProvider: DeviceInfoProvider,
    existInMyListUseCase: ExistInMyListUseCase,
) : BaseDetailViewModel(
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
    downloadVideoUseCase,
    uiCoroutineScope,
) {
    // Read once from string resources, when the view model is built.
    override val analyticScreenType: String = resProvider.getString(R.string.analytic_series_detail_type)

    /** Set by the screen from its arguments; reported with the screen-load event. */
    var isDocuSeries: Boolean = false

    // Null until the first successful load; other methods treat it as the sign that data exists,
    // and each reload replaces it.
    var series: Series? = null
        private set

    // Continue-watching video of the series, replaced on every load; when it is null the card
    // falls back to other sources.
    private var nextVideo: VideoDetails? = null

    /** The episode a link named ([episodeId]: its id or its video's), once found in a season. */
    private var linkedEpisode: Episode? = null

    // Starts empty; onSeriesLoaded relies on that to recognise the first load that brings seasons.
    private val _seasons = MutableStateFlow<List<Season>>(emptyList())
    /** The series' seasons, in the order the series gives. */
    val seasons: StateFlow<List<Season>> = _seasons.asStateFlow()

    // A position in seasons, not a season number; 0 until a season is chosen.
    private val _selectedSeason = MutableStateFlow(0)
    val selectedSeason: StateFlow<Int> = _selectedSeason.asStateFlow()

    // Only onFilterClick changes this, so the choice carries over when another season is selected.
    private var isAllSelected = true
    // Full episode list of the chosen season, kept so the filter can be reapplied without another
    // request.
    private var seasonEpisodes: List<Episode> = emptyList()

    // Starts in Loading and goes back to Loading on every season change.
    private val _episodes = MutableStateFlow<DeferredData<List<Episode>>>(DeferredData.Loading)
    /** The chosen season's episodes: all of them, or only the unlocked ones. */
    val episodes: StateFlow<DeferredData<List<Episode>>> = _episodes.asStateFlow()

    private val _filter = MutableStateFlow<FilterDelegationAdapter.Filter?>(null)
    /** The All/Unlocked filter of the chosen season; null when none of its episodes is locked. */
    val filter: StateFlow<FilterDelegationAdapter.Filter?> = _filter.asStateFlow()

    // Shows Loading only before the first series arrives, so a reload keeps the current card on
    // screen. A failed fetch, even on a reload, sets the card state to Failed.
    override fun fetchDetailData(id: String) {
        viewModelScope.launch {
            if (series == null) _featureState.value = DeferredData.Loading
            // Only the fetch runs on the IO dispatcher; the handling of its result continues in
            // viewModelScope.
            val result = withContext(coroutineDispatchersHolder.dispatcherIO) { getSeriesUseCase(id) }
            when (result) {
                is DataResult.Fail -> _featureState.value = DeferredData.Failed(result.throwable)
                is DataResult.Success -> onSeriesLoaded(result.data)
            }
        }
    }

    // Order matters. series and nextVideo are set before updateFeature because createFeatureData
    // reads them. The extras are loaded before the tabs so the Extras tab is offered only when it
    // has content.
    private suspend fun onSeriesLoaded(series: Series) {
        this.series = series
        _screenTitle.value = series.name
        newsletterSlug = series.slug
        subscriptionLocation = series.subscriptionLocation
        // Whatever getSafeData returns replaces the previous value, including null.
        nextVideo = getSeriesContinueWatchVideoUseCase(GetSeriesContinueWatchVideoUseCase.Params(series.id)).getSafeData()
        loadUserState()
        // Only the first ribbon is shown, with an otherwise empty metaInfo whose title is the
        // ribbon text; with no ribbons the ribbon is null.
        _aboutState.value = DeferredData.Success(
            About(
                title = series.name,
                videoDescription = series.description,
                info = series.tuneInInfo,
                ribbon = series.ribbons?.firstOrNull()?.let { ribbon ->
                    RibbonButton.Data(
                        streamingRibbon = ribbon,
                        metaInfo = MetaInfo.EMPTY.copy(title = ribbon.text.orEmpty()),
                        analyticInfo = ribbon.analyticInfo,
                    )
                },
            )
        )
        val extras = loadExtras(series)
        _extrasState.value = extras
        // The Episodes tab appears only when the series has seasons, and the Extras tab only when
        // extras is not empty; About is always present.
        _tabs.value = listOfNotNull(
            TabsComponent.Data.Episode.takeIf { series.seasons.isNotEmpty() },
            TabsComponent.Data.About,
            TabsComponent.Data.Extras.takeIf { extras.isNotEmpty() },
        )
        updateFeature()
        // Seasons are republished only when the list differs from the one shown, so a reload with
        // the same seasons keeps the chosen season and its episodes. When both lists are empty,
        // this block is skipped.
        if (_seasons.value != series.seasons) {
            // The link is looked up only on the first load that brings seasons; later reloads keep
            // the current choice.
            val linkedSeason = if (_seasons.value.isEmpty()) findLinkedSeason(series.seasons) else null
            _seasons.value = series.seasons
            // Without a linked season the previous position is kept, clamped into the new range:
            // position 3 with 2 seasons gives 1. With no seasons the range collapses to 0, and
            // selectSeason then finds nothing and returns.
            selectSeason(linkedSeason ?: _selectedSeason.value.coerceIn(0, (series.seasons.size - 1).coerceAtLeast(0)))
            // findLinkedSeason may have set linkedEpisode after the card was built above, so the
            // card is rebuilt to use it.
            if (linkedEpisode != null) updateFeature()
        }
        // Sent on every successful load, reloads included, with the isDocuSeries value of that
        // moment.
        trackSeriesScreenLoad(series.name, isDocuSeries)
    }

    /** The position of the season that holds the linked episode, keeping that episode; null without a link or a match. */
    private suspend fun findLinkedSeason(seasons: List<Season>): Int? {
        // A null or empty episodeId means there is no link.
        val linkId = episodeId?.takeIf { it.isNotEmpty() } ?: return null
        // Seasons are searched in order, one at a time, so a link in the fifth season with no
        // embedded episodes can cost five season requests. The return inside forEachIndexed leaves
        // the whole function at the first match.
        seasons.forEachIndexed { index, season ->
            val episodes = season.episodeList.ifEmpty {
                // A season whose request yields no data counts as empty and is skipped.
                withContext(coroutineDispatchersHolder.dispatcherIO) { getSeriesSeasonUseCase(season.id) }.getSafeData()?.episodeList.orEmpty()
            }
            // The link may name either the episode id or its video's id.
            episodes.firstOrNull { it.id == linkId || it.metaInfo.videoId == linkId }?.let {
                linkedEpisode = it
                return index
            }
        }
        return null
    }

    /** The series' clips and curated lists, then "you may also like" without the series itself. */
    private suspend fun loadExtras(series: Series): List<ListItem> =
        listOfNotNull(series.clips) + series.curatedLists + listOfNotNull(
            getYouMayLikePlaylistUseCase(
                GetYouMayLikePlaylistUseCase.Params(ContentType.SERIES, assetId = series.id)
            ).getSafeData()
        )

    /** Shows the season at this position of seasons, loading its episodes when the series has none for it. */
    fun selectSeason(index: Int) {
        // An out-of-range position is ignored; with no seasons every position is.
        val season = _seasons.value.getOrNull(index) ?: return
        _selectedSeason.value = index
        // Loading is published at once, before the episodes arrive.
        _episodes.value = DeferredData.Loading
        viewModelScope.launch {
            // Embedded episodes are used directly; otherwise the season is fetched on the IO
            // dispatcher.
            val loaded = if (season.episodeList.isNotEmpty()) {
                season
            } else {
                withContext(coroutineDispatchersHolder.dispatcherIO) { getSeriesSeasonUseCase(season.id) }.getSafeData()
            }
            // Drops a stale result. If season 1 and then season 2 were picked before season 1
            // arrived, the late season 1 data is discarded because _selectedSeason is 2.
            if (_selectedSeason.value != index) return@launch
            if (loaded == null) {
                // A season request that yields no data publishes Failed without an error argument.
                _episodes.value = DeferredData.Failed()
            } else {
                // Cached so onFilterClick can refilter without another request.
                seasonEpisodes = loaded.episodeList
                publishEpisodes()
            }
        }
    }

    /** true shows all episodes of the season, false only the unlocked ones. */
    fun onFilterClick(all: Boolean) {
        // Reapplies the filter to the cached episodes of the current season; no request is made.
        isAllSelected = all
        publishEpisodes()
    }

    private fun publishEpisodes() {
        // An episode counts as unlocked unless it is behind the wall while the user is signed out;
        // isLogin is read at this moment.
        val unlocked = seasonEpisodes.filterNot { it.isBehindWall && !isLogin.value }
        // Take 10 episodes, 3 behind the wall, with the user signed out: this gives Filter(10, 7,
        // isAllSelected) and a list of 10 or 7. Signed in, all 10 are unlocked, the filter is null
        // and both lists match, so isAllSelected has no effect.
        _filter.value = FilterDelegationAdapter.Filter(seasonEpisodes.size, unlocked.size, isAllSelected)
            .takeIf { unlocked.size != seasonEpisodes.size }
        _episodes.value = DeferredData.Success(if (isAllSelected) seasonEpisodes else unlocked)
    }

    override fun onTabSelected(tab: TabsComponent.Data) {
        // Only the About tab sends an event, and only once a series is loaded.
        if (tab == TabsComponent.Data.About) series?.let { trackSeriesInfoSelect(it.name) }
    }

    // Null until the series is loaded, so My List actions have no target before then.
    override fun getMyListParams(): AddToMyListUseCase.Params? =
        series?.let { AddToMyListUseCase.Params(it.id, ProgramType.SERIES) }

    override fun myListMetaInfo(): MetaInfo = series?.metaInfo ?: MetaInfo.EMPTY

    override fun createFeatureData(): PriorityFeatureCard.Data? {
        // No card before the first successful load.
        val series = series ?: return null
        // Opened to watch a linked episode, the card plays that one.
        val watched = linkedEpisode?.takeIf { watchNext }
        // The continue-watching video is used only when no linked episode takes over the card.
        val video = nextVideo.takeIf { watched == null }
        // Priority is linked episode, then continue-watching video, then latest episode. The first
        // two get the series id added, and the video's metaInfo also takes its programId as asset
        // id.
        val playMetaInfo = watched?.metaInfo?.copy(seriesId = series.id)
            ?: video?.toMetaInfo()?.copy(assetId = video.programId, seriesId = series.id)
            ?: series.latestEpisode?.metaInfo
        // The first branch also covers a null playMetaInfo, so the later branches can use it
        // directly.
        val playState = when {
            playMetaInfo?.videoId == null -> PriorityFeatureCard.PlayState.DISABLED
            // A locked episode for a signed-out user asks for sign-in before any resume check.
            playMetaInfo.isBehindWall && !isLogin.value -> PriorityFeatureCard.PlayState.SIGN_IN
            // Resume depends only on the continue-watching video's progress; a linked or latest
            // episode is offered as Play even with a view offset.
            video?.percentageProgress?.hasProgress == true -> PriorityFeatureCard.PlayState.RESUME
            else -> PriorityFeatureCard.PlayState.PLAY
        }
        // Progress and the second play-button text follow the same priority as playMetaInfo;
        // progress falls back to an empty PercentProgress.
        return PriorityFeatureCard.Data(
            title = series.name,
            backgroundUrl = series.previewUrl,
            cta = series.cta,
            titleUrl = series.logo,
            slot1 = series.rating,
            slot2 = series.tuneInInfo,
            progress = watched?.viewOffset ?: video?.percentageProgress ?: series.latestEpisode?.viewOffset ?: PercentProgress(),
            buttons = PriorityFeatureCard.ButtonsFactory(resProvider).buildButtonsList(
                playState = playState,
                playListState = playListState(),
                playBtnText2 = watched?.seasonAndEpisode ?: video?.seasonAndEpisode ?: series.latestEpisode?.seasonAndEpisode,
                showInfoBtn = false,
                showEmailBtn = isNewsletterOffered(),
            ),
            // The screen plays the card's metaInfo: the series' next episode when there is one.
            metaInfo = playMetaInfo ?: series.metaInfo,
            playMetaInfo = playMetaInfo ?: MetaInfo.EMPTY,
            contentDescription = series.name,
            placeholder = series.detailImage,
        )
    }
}
