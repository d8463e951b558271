/*
 * Keeps one ViewState and one event slot, both as StateFlows. The init block loads the provider
 * list and also watches the URLs the sign-in service asks for. selectProvider runs the login
 * itself. While the login is pending, a URL may arrive and show the provider's page. onRedirect
 * clears that page and tells the repository it is done. When the login returns, the result becomes
 * a SignedIn or Error event.
 */
package com.prinoza.android.tveapps.feature.settings.mvpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sign-in with a TV provider: the providers the backend lists (the one used last first), then the
 * chosen provider's sign-in page, which the sign-in service asks for, until it redirects back.
 * The sign-in service then reports whether the provider signed the user in.
 */
class TVProviderLoginViewModel(
    private val getMvpdListUseCase: GetMvpdListUseCase,
    private val getLastProviderUseCase: GetLastProviderUseCase,
    private val setLastProviderUseCase: SetLastProviderUseCase,
    private val observeMVPDNavigateToUrlUseCase: ObserveMVPDNavigateToUrlUseCase,
    private val authRepository: AuthRepository<User>,
) : ViewModel() {

    /**
     * isLoading defaults to true so the overlay shows before init has loaded the list.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val providers: List<MVPDProvider> = emptyList(),
        val pageUrl: String? = null,
    )

    sealed class Event {
        object SignedIn : Event()
        object Error : Event()
    }

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Holds only the latest event, starting at null. The SingleEvent wrapper lets the fragment
     * skip an event it already handled when it collects again.
     */
    private val _events = MutableStateFlow<SingleEvent<Event>?>(null)
    val events: StateFlow<SingleEvent<Event>?> = _events.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed list call gives an empty list, and a failed or missing last provider gives
            // null.
            val providers = getMvpdListUseCase(Unit).getSafeData().orEmpty()
            val last = getLastProviderUseCase(Unit).getSafeData()
            _viewState.update {
                // sortedByDescending on a Boolean puts true first, and the sort is stable. With
                // providers [a, b, c] and last b, the result is [b, a, c]. With last null or not
                // in the list, the backend order stays.
                it.copy(isLoading = false, providers = providers.sortedByDescending { provider -> provider.id == last })
            }
        }
        // A non-null URL shows the page and clears loading. A null URL leaves isLoading as it was.
        // This is collected for the view model's whole life.
        observeMVPDNavigateToUrlUseCase(Unit).onEach { url ->
            _viewState.update { it.copy(pageUrl = url, isLoading = if (url != null) false else it.isLoading) }
        }.launchIn(viewModelScope)
    }

    /**
     * Shows loading until login returns. runCatching turns any exception from login into
     * AuthState.Error, so every outcome ends in exactly one event.
     */
    fun selectProvider(provider: MVPDProvider) {
        viewModelScope.launch {
            _viewState.update { it.copy(isLoading = true) }
            val state = runCatching { authRepository.login(AdobeAuthRepository.ProviderLoginParams(provider.id)) }
                .getOrElse { AuthState.Error(it) }
            // The page is cleared on both success and failure, so the list comes back.
            _viewState.update { it.copy(isLoading = false, pageUrl = null) }
            if (state is AuthState.SignedIn) {
                // Only a successful login is remembered, which moves that provider to the top of
                // the next list.
                setLastProviderUseCase(provider.id)
                _events.value = SingleEvent(Event.SignedIn)
            } else {
                _events.value = SingleEvent(Event.Error)
            }
        }
    }

    /** The provider's page redirected back to the sign-in service: the page is done. */
    fun onRedirect() {
        // The cast gives null for any other AuthRepository, and then only the page is cleared.
        _viewState.update { it.copy(pageUrl = null) }
        (authRepository as? AdobeAuthRepository)?.onProviderPageDone()
    }
}
