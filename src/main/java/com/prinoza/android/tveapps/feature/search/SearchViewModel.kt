/*
 * Runs one search at a time and exposes its outcome as state flows. search trims the text, cancels
 * the running job and launches a new one. An empty query loads the recommendations; any other
 * query is saved and then searched. The result is mapped to screen rows and written to
 * contentData, noResults and isLoading, and a failed search also goes to error. isLogin follows
 * the current-user flow and is used when mapping rows, and an empty search at construction loads
 * the recommendations first.
 */
package com.prinoza.android.tveapps.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.index.toScreenListItems
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The search tab. An empty field shows the "you may also like" recommendations; a query shows the
 * titles that match it, or [noResults] when none does. Each query searched is saved.
 */
class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val resProvider: ResProvider,
    private val saveSearchQuerryUseCase: SaveSearchQuerryUseCase,
    private val getYouMayLikeUseCase: GetYouMayLikePlaylistUseCase,
    private val configRepository: ConfigRepository,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
) : ViewModel() {

    private val _contentData = MutableStateFlow<List<ScreenListItem>>(emptyList())
    val contentData: StateFlow<List<ScreenListItem>> = _contentData.asStateFlow()

    private val _noResults = MutableStateFlow(false)
    /** True when the last query matched nothing. */
    val noResults: StateFlow<Boolean> = _noResults.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * With no replay, an error emitted while nothing collects it is dropped; the one-slot buffer
     * lets tryEmit succeed without suspending.
     */
    private val _error = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val error: SharedFlow<Throwable> = _error.asSharedFlow()

    var query: String = ""
        private set

    var isLogin = false
        private set
    private var searchJob: Job? = null

    init {
        // isLogin is true whenever the user flow holds non-null data.
        observeCurrentUserUseCase(Unit).onEach { isLogin = it.getSafeData() != null }.launchIn(viewModelScope)
        search("")
    }

    /** Searches [text] (trimmed); a blank text shows the recommendations instead. */
    fun search(text: String) {
        query = text.trim()
        // Cancelling the earlier job keeps an older, slower request from writing its result over
        // the newer one's.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _isLoading.value = true
            val result: DataResult<ListItem> = if (query.isEmpty()) {
                getYouMayLikeUseCase(GetYouMayLikePlaylistUseCase.Params())
            } else {
                // The query is saved before the search runs, whatever the search returns.
                saveSearchQuerryUseCase(SaveSearchQuerryUseCase.Params(query))
                searchUseCase(SearchUseCase.Params(query))
            }
            when (result) {
                is DataResult.Success -> {
                    val rows = listOf(result.data).toScreenListItems(isLogin, resProvider)
                        .filter { it !is ScreenListItem.Title }
                    _contentData.value = rows
                    // For example, a blank query with empty recommendations never sets noResults,
                    // while "xyz" that yields no rows does.
                    _noResults.value = query.isNotEmpty() && rows.isEmpty()
                }
                is DataResult.Fail -> {
                    _contentData.value = emptyList()
                    // No recommendations is no error; a failed search is.
                    _noResults.value = query.isNotEmpty()
                    if (query.isNotEmpty()) _error.tryEmit(result.throwable)
                }
            }
            _isLoading.value = false
        }
    }
}
