/*
 * Loads one hub screen through GetHubScreenUseCase and publishes its title and list items as state
 * flows, with failures on a one-shot error stream. A load starts at creation. Another runs when
 * the sign-in state flips after a successful load, and on each reconnect while no load has yet
 * succeeded.
 */
package com.prinoza.android.tveapps.feature.streaminghub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.hub.GetHubScreenUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.index.toScreenListItems
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A streaming hub ([slug]): its title and rows. A failed load is reported through [error] and is
 * tried again when the connection comes back.
 */
class StreamingHubViewModel(
    private val slug: String,
    private val getHubScreenUseCase: GetHubScreenUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
    private val resProvider: ResProvider,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    internetConnectionObserver: InternetConnectionObserver,
    val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * The list starts empty. A failed load leaves the previous rows in place.
     */
    private val _contentData = MutableStateFlow<List<ScreenListItem>>(emptyList())
    val contentData: StateFlow<List<ScreenListItem>> = _contentData.asStateFlow()

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * There is no replay, so an error emitted while no view collects it is lost, for example
     * between view destruction and recreation.
     */
    private val _error = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val error: SharedFlow<Throwable> = _error.asSharedFlow()

    var isLogin = false
        private set
    /**
     * Set on the first successful load and never reset. It gates both the sign-in reload and the
     * reconnect reload.
     */
    private var loaded = false

    init {
        observeCurrentUserUseCase(Unit).onEach {
            val login = it.getSafeData() != null
            // The rows' card actions depend on the sign-in state.
            if (login != isLogin) {
                isLogin = login
                // Before the first success, a sign-in change only updates isLogin. The running or
                // next load picks it up when it maps the items.
                if (loaded) load()
            }
        }.launchIn(viewModelScope)
        // drop(1) skips the value the flow gives on collection, so only a later change to
        // CONNECTED reloads. Once the hub has loaded, reconnects do nothing.
        internetConnectionObserver.connectionState
            .drop(1)
            .filter { it == InternetConnectionObserver.NetworkState.CONNECTED && !loaded }
            .onEach { load() }
            .launchIn(viewModelScope)
        load()
    }

    fun load() {
        // Each call launches a new coroutine without cancelling earlier ones, so loads can overlap
        // and the last to succeed sets the rows.
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = getHubScreenUseCase(GetScreenUseCase.Params(id = slug))) {
                is DataResult.Success -> {
                    loaded = true
                    _title.value = result.data.title ?: ""
                    // Items are mapped with the sign-in state at this moment. A later change runs
                    // load again to remap them.
                    _contentData.value = result.data.items.toScreenListItems(isLogin, resProvider)
                }
                is DataResult.Fail -> _error.tryEmit(result.throwable)
            }
            _isLoading.value = false
        }
    }
}
