package com.prinoza.android.tveapps.feature.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.base.utils.extentions.toProgramType
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.Feature
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extensions.limitListItems
import com.prinoza.android.tveapps.utils.extensions.toGridItem
import com.prinoza.android.tveapps.utils.extensions.toListSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList

/**
 * The rows of an index screen (home, movies, shows, documentaries, a topic): loads the screen
 * through [loadScreen], maps its items to list rows, offers the filter tabs the screen has, and
 * adds to, removes from and checks the user's list. The screens' fragments observe [contentData];
 * a tab screen shows one [PagerItemFragment] page per filter.
 */
abstract class IndexViewModel(
    private val addToMyListUseCase: AddToMyListUseCase,
    private val removeFromMyListUseCase: RemoveFromMyListUseCase,
    private val existInMyListUseCase: ExistInMyListUseCase,
    protected val manager: AnalyticsManager,
    protected val res: ResProvider,
    protected val configRepository: ConfigRepository,
    private val getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
    protected val buildProvider: BuildProvider,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    private val getPromoUseCase: GetPromoUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val getMyListUseCase: GetMyListUseCase,
    private val getLastProviderUseCase: GetLastProviderUseCase,
) : ViewModel() {

    private val _contentData = MutableStateFlow<List<ScreenListItem>>(emptyList())
    /** The rows of the selected filter, as the list shows them. */
    val contentData: StateFlow<List<ScreenListItem>> = _contentData.asStateFlow()

    private val _filters = MutableStateFlow<List<String>>(emptyList())
    /** The filter tabs; empty when the screen has none. The fragment sends the screen-load event once they are set. */
    val filters: StateFlow<List<String>> = _filters.asStateFlow()

    private val _selectedFilter = MutableStateFlow(0)
    val selectedFilter: StateFlow<Int> = _selectedFilter.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _error = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    /** A failed load: the fragment shows its error or no-connection dialog. */
    val error: SharedFlow<Throwable> = _error.asSharedFlow()

    private var result: GetScreenUseCase.Result? = null
    private var myList: ListItem? = null

    var isLogin: Boolean = false
        private set

    init {
        observeCurrentUserUseCase(Unit)
            .map { it.getSafeData() != null }
            .distinctUntilChanged()
            .onEach { isLogin = it }
            // The first state comes before the first load; a later sign-in or sign-out reloads
            // the rows, since card actions depend on it.
            .drop(1)
            .onEach { refresh() }
            .launchIn(viewModelScope)
    }

    /** The screen's items, filter tabs and "all" label. */
    protected abstract suspend fun loadScreen(): DataResult<GetScreenUseCase.Result>

    /** The items shown for [filter]; screens without filters show all of them. */
    protected open suspend fun filterItems(items: List<ListItem>, filter: String, allFilter: String?): List<ListItem> = items

    /** Whether the screen's my-list row shows the profile user's list as it is now. */
    protected open val showsMyList: Boolean = false

    fun refresh() {
        viewModelScope.launch {
            _isLoading.value = true
            when (val response = loadScreen()) {
                is DataResult.Success -> {
                    result = response.data
                    _filters.value = response.data.tabs
                    _title.value = response.data.title ?: ""
                    if (_selectedFilter.value !in response.data.tabs.indices) _selectedFilter.value = 0
                    myList = if (showsMyList && isUserSignInIntoProfile()) loadMyList() else null
                    publish()
                }
                is DataResult.Fail -> _error.tryEmit(response.throwable)
            }
            _isLoading.value = false
        }
    }

    fun selectFilter(index: Int) {
        if (index == _selectedFilter.value) return
        _selectedFilter.value = index
        viewModelScope.launch { publish() }
    }

    private suspend fun publish() {
        val screen = result ?: return
        val filter = screen.tabs.getOrNull(_selectedFilter.value)
        val items = if (filter == null) screen.items else filterItems(screen.items, filter, screen.allCategoryString)
        _contentData.value = mapItems(items.map { item ->
            myList?.takeIf { (item as? ListItem.StandardSection)?.playlistType is PlaylistType.MyList } ?: item
        })
    }

    private suspend fun loadMyList(): ListItem? =
        getMyListUseCase(Unit).getSafeData()?.takeIf { it.isNotEmpty() }?.let {
            ListItem.StandardSection(res.getString(R.string.my_list), PlaylistType.MyList, it)
        }

    /** Maps the screen's items, in order, to the list's rows. */
    protected open fun mapItems(items: List<ListItem>): List<ScreenListItem> = items.toScreenListItems(isLogin, res)

    /** Adds the asset to the user's list; gives whether it is in the list afterwards. */
    suspend fun addToMyList(metaInfo: MetaInfo): Boolean =
        addToMyListUseCase(metaInfo.toMyListParams()) is DataResult.Success

    /** Removes the asset from the user's list; gives whether it left the list. */
    suspend fun removeFromMyList(metaInfo: MetaInfo): Boolean =
        removeFromMyListUseCase(metaInfo.toMyListParams()) is DataResult.Success

    suspend fun isInMyList(metaInfo: MetaInfo): Boolean =
        existInMyListUseCase(metaInfo.toMyListParams()).getSafeData() == true

    /** The episode a series' play button resumes. */
    suspend fun getContinueWatchVideo(seriesId: String): VideoDetails? =
        getSeriesContinueWatchVideoUseCase(GetSeriesContinueWatchVideoUseCase.Params(seriesId)).getSafeData()

    suspend fun isUserSignInIntoProfile(): Boolean = isUserSignInIntoProfileUseCase(Unit).getSafeData() == true

    suspend fun getLastProvider(): String? = getLastProviderUseCase(Unit).getSafeData()

    /** The promo of a network's index, if it has one. */
    suspend fun getPromo(network: String): ListItem.Promo? =
        getPromoUseCase(GetPromoUseCase.Params(network)).getSafeData()?.promo

    private fun MetaInfo.toMyListParams() = AddToMyListUseCase.Params(assetId, contentType.toProgramType())

    companion object {
        /** Cards a row shows before its "see all" card. */
        const val MAX_ROW_ITEMS = 10
    }
}

/** Maps a screen's items, in order, to the list's rows; cards' actions follow [isLogin]. */
fun List<ListItem>.toScreenListItems(isLogin: Boolean, res: ResProvider): List<ScreenListItem> {
    val myListPresent = any { (it as? ListItem.StandardSection)?.playlistType is PlaylistType.MyList }
    val continueWatchingPresent = any { it is ListItem.ContinueWatchingSection }
    return flatMapIndexed { index, item ->
        when (item) {
            is ListItem.StandardSection -> listOf(
                item.toListSection(isLogin, index, myListPresent = myListPresent,
                    continueWatchingPresent = continueWatchingPresent)
                    .limitListItems(IndexViewModel.MAX_ROW_ITEMS, res.getString(R.string.see_all), null, item.sponsorLogo,
                        index, myListPresent, continueWatchingPresent)
            )
            is ListItem.BoxArtSection -> listOf(item.toListSection(index))
            is ListItem.ContinueWatchingSection -> listOf(
                item.toListSection(index, isLogin, myListPresent = myListPresent,
                    continueWatchingPresent = continueWatchingPresent)
            )
            is ListItem.BoxArtGrid -> item.toListSection(index, null, isLogin).let { (title, cards) ->
                listOf(title) + cards
            }
            is ListItem.StandardGrid -> item.toGridItem(isLogin, index, null).let { (title, cards) ->
                (if (title.title.isEmpty()) emptyList() else listOf(title)) + cards
            }
            is ListItem.FeaturedList -> item.items.mapIndexed { position, feature ->
                feature.toCardData(index, position, isLogin, res)
            }.takeIf { it.isNotEmpty() }?.let { cards ->
                listOf(if (cards.size == 1) ScreenListItem.Feature(cards.first()) else ScreenListItem.Carousel(cards.toImmutableList()))
            } ?: emptyList()
            is ListItem.FeaturedHub -> listOf(item.toListSection(index, null, res.getString(R.string.see_all)))
            is ListItem.StreamingRibbon -> listOf(item.toListSection(index))
            is ListItem.EventBanner -> listOf(item.toListSection(index, res, !isLogin, null))
            is ListItem.Promo -> listOf(item.toListSection(null, index))
            is ListItem.LifetimeNetworks -> item.lifetime.toScreenListItems(isLogin, res)
        }
    }
}

private fun Feature.toCardData(parentIndex: Int, position: Int, isLogin: Boolean, res: ResProvider) = PriorityFeatureCard.Data(
    title = title,
    backgroundUrl = posterUrl,
    cta = cta,
    titleUrl = logo,
    slot1 = programInfo,
    slot2 = genres,
    slot3 = description,
    progress = progress,
    buttons = PriorityFeatureCard.ButtonsFactory(res).buildButtonsList(
        playState = when {
            isBehindWall && !isLogin -> PriorityFeatureCard.PlayState.SIGN_IN
            progress.isComplete -> PriorityFeatureCard.PlayState.REPLAY
            progress.hasProgress -> PriorityFeatureCard.PlayState.RESUME
            else -> PriorityFeatureCard.PlayState.PLAY
        },
        playListState = if (isLogin) PriorityFeatureCard.PlayListState.CAN_ADD else PriorityFeatureCard.PlayListState.PROFILE,
    ),
    metaInfo = metaInfo,
    analyticInfo = analyticInfo.copy(parentIndex = parentIndex, itemIndex = position),
    contentDescription = contentDescription ?: title,
    externalUrl = externalUrl ?: "",
)
