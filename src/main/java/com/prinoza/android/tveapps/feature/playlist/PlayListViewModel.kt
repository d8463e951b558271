/*
 * Builds the list of items a playlist screen shows and publishes it through contentData, with the
 * screen title in title. Data comes either from a swimlane the caller passes in, which is turned
 * into grid items, or from fetching a playlist by id. dataList is a private working list: setData,
 * fetchDataList and removeMyListItem rebuild or edit it, and loadData then copies it into
 * contentData. Each emission from the current-user observer updates isLogin and raises
 * refreshCardAction, which lets the next setData call with a swimlane rebuild the grid with
 * login-dependent card actions.
 */
package com.prinoza.android.tveapps.feature.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetPlaylistUseCase
import com.prinoza.android.tveapps.feature.common.model.Card
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.utils.extensions.cardAction
import com.prinoza.android.tveapps.utils.extensions.toListSection
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayListViewModel(
    private val playlistUseCase: GetPlaylistUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase
) : ViewModel() {

    /**
     * Once this is true, setDataList ignores later calls unless refreshCardAction has been raised.
     */
    private var isDataListInitialized: Boolean = false
    /**
     * Lets loadData skip publishing while another publish has set the flag and not yet cleared it.
     */
    private var isRefreshing: Boolean = false

    private val _contentData = MutableStateFlow<List<ScreenListItem>>(emptyList())
    val contentData: StateFlow<List<ScreenListItem>> = _contentData.asStateFlow()

    private val _title: MutableStateFlow<String> = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    /**
     * Changes here reach observers only after loadData runs.
     */
    private var dataList: List<ScreenListItem> = emptyList()
    private val isLogin = AtomicBoolean(false)

    /**
     * Set on every user emission and cleared by setDataList when it rebuilds.
     */
    private val refreshCardAction: AtomicBoolean = AtomicBoolean(false)

    init {
        // Runs for the first emission too, so a rebuild is requested as soon as any user value
        // arrives.
        observeCurrentUserUseCase.invoke(Unit).onEach {
            isLogin.set(it.getSafeData() != null)
            refreshCardAction.set(true)
        }.launchIn(viewModelScope)
    }


    fun refresh() {
        loadData()
    }

    /**
     * A non-null listItem wins over listId, and if both are null nothing changes. The title and
     * hideSponsorLogo arguments are used only on the listItem path.
     */
    fun setData(
        listItem: ScreenListItem?,
        listId: String?,
        title: String,
        sponsorImg: String,
        sponsorText: String,
        hideSponsorLogo: Boolean
    ) {
        if (listItem != null) {
            _title.value = title
            setDataList(listItem, sponsorImg, sponsorText, hideSponsorLogo)
        } else if (listId != null) {
            fetchDataList(listId, sponsorImg, sponsorText)
        }
    }

    fun removeMyListItem(assetId: String) {
        // Sponsor and other item types never match, because the failed casts give null and null is
        // never equal to the non-null assetId.
        dataList = dataList.filterNot { item ->
            val isBoxArt = (item as? ScreenListItem.BoxArtGridItem)?.card?.metaInfo?.assetId == assetId
            val isStandard = (item as? ScreenListItem.StandardGridItem)?.card?.metaInfo?.assetId == assetId
            isBoxArt || isStandard
        }
        loadData()
    }

    fun isLogin() = isLogin.get()

    private fun fetchDataList(listId: String, sponsorImg: String, sponsorText: String) {
        viewModelScope.launch {

            // The use case runs on the IO dispatcher. The state updates below run after it
            // returns, back in viewModelScope.
            val response = withContext(Dispatchers.IO) {
                playlistUseCase.invoke(GetPlaylistUseCase.Params(listId))
            }
            // If the response is not a StandardSection, the title becomes empty and
            // mapResult(null) leaves dataList empty. A sponsor row can still be added after that.
            val data = response.getSafeData() as? ListItem.StandardSection
            _title.value = data?.title ?: ""
            val mappedResult = data?.toListSection(isLogin.get(), 0)
            dataList = mapResult(mappedResult)
            addSponsor(sponsorImg, sponsorText)
            loadData()
        }
    }

    private fun addSponsor(sponsorImg: String, sponsorText: String) {
        // An empty image string means no sponsor row. Otherwise the sponsor becomes the first
        // item.
        if (sponsorImg.isNotEmpty()) {
            dataList = dataList.toMutableList().apply {
                add(
                    0,
                    ScreenListItem.Sponsor(sponsorImg, sponsorText),
                )
            }.toList()
        }
    }

    private fun setDataList(
        listItem: ScreenListItem,
        sponsorImg: String,
        sponsorText: String,
        hideSponsorLogo: Boolean
    ) {
        // This reduces to "not initialized, or a refresh was requested". For example, the first
        // call builds the list. A second call with no user emission in between does nothing. After
        // a login change, the next call rebuilds and clears the flag.
        if (isDataListInitialized.not() || (isDataListInitialized && refreshCardAction.get())) {
            isDataListInitialized = true
            if (refreshCardAction.get()) refreshCardAction.set(false)
            dataList = mapResult(listItem)
            if (!hideSponsorLogo) {
                addSponsor(sponsorImg, sponsorText)
            }
            loadData()
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            if (isRefreshing) return@launch
            isRefreshing = true
            _contentData.value = dataList
            isRefreshing = false
        }
    }

    /**
     * Any item that is not a Swimlane, including null, gives an empty list. Card types other than
     * BoxArt and Standard are dropped, and each grid item gets its 1-based position.
     */
    private fun mapResult(listItem: ScreenListItem?): List<ScreenListItem> = (listItem as? ScreenListItem.Swimlane)
        ?.toGridListSectionWithNoBoxArtTitles(isLogin.get())
        .orEmpty()

    // Turns swimlane cards into grid items (1-based positions); box art cards lose their titles.
    private fun ScreenListItem.Swimlane.toGridListSectionWithNoBoxArtTitles(isLogin: Boolean): List<ScreenListItem> =
        list.mapIndexedNotNull { index, card ->
            when (card) {
                is Card.BoxArt -> ScreenListItem.BoxArtGridItem(
                    card.data.copy(
                        title = "",
                        analyticInfo = card.data.analyticInfo.copy(itemIndex = index)
                    ),
                    index + 1
                )
                is Card.Standard -> ScreenListItem.StandardGridItem(
                    card.data.copy(
                        action = card.data.metaInfo.cardAction(isLogin),
                        analyticInfo = AnalyticInfo(
                            this@toGridListSectionWithNoBoxArtTitles.title,
                            card.data.analyticInfo.parentIndex,
                            index
                        )
                    ),
                    index + 1
                )
                else -> null
            }
        }
}
