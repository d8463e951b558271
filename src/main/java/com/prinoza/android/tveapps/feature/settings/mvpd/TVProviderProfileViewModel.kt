/*
 * Fills its view state from the current user stream. It also serves the provider's sign-out pages
 * without showing them, and runs logout. The user stream runs for the view model's life and
 * ignores every state but a signed-in AdobeUser. Each URL the sign-in service asks for is loaded
 * in ObservableAuthWebView until its first redirect. doLogout calls logout and then checks the
 * auth state again. Its one-off outcome is published as a SingleEvent that holds OnLogout or
 * OnError.
 */
package com.prinoza.android.tveapps.feature.settings.mvpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The signed-in TV provider: its name, or its logo for a tier-one provider, and sign out. The
 * provider's sign-out page that the sign-in service asks for is loaded out of sight until it
 * redirects back; then the state is checked again: signed out leaves the screen, anything else is
 * an error.
 */
class TVProviderProfileViewModel(
    private val logoutUseCase: LogoutUseCase,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val observeMVPDNavigateToUrlUseCase: ObserveMVPDNavigateToUrlUseCase,
    private val observableAuthWebView: ObservableAuthWebView,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val setLastProviderUseCase: SetLastProviderUseCase,
) : ViewModel() {

    /**
     * isTearOne is true when the user's providerTier equals TIER_ONE. The screen then shows
     * providerLogoUrl instead of providerName.
     */
    data class ViewState(
        val isLoading: Boolean,
        val isTearOne: Boolean,
        val providerLogoUrl: String,
        val providerName: String,
    )

    sealed class Navigation {
        object OnError : Navigation()
        object OnLogout : Navigation()
    }

    /**
     * Blank values until the first signed-in AdobeUser arrives. isLoading stays false except
     * during doLogout.
     */
    private val _viewState = MutableStateFlow(ViewState(isLoading = false, isTearOne = false, providerLogoUrl = "", providerName = ""))
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    private val _onNavigation = MutableStateFlow<SingleEvent<Navigation>?>(null)
    val onNavigation: StateFlow<SingleEvent<Navigation>?> = _onNavigation.asStateFlow()

    init {
        // Any other state, such as signed out, returns early and leaves the last view state as it
        // was.
        observeCurrentUserUseCase(Unit).onEach { state ->
            val user = (state as? AuthState.SignedIn)?.user as? AdobeUser ?: return@onEach
            // Remembered, so the provider list offers it first at the next sign-in.
            setLastProviderUseCase(user.providerId)
            // A null logo becomes an empty string, and a null name falls back to providerId.
            _viewState.update {
                it.copy(
                    isTearOne = user.providerTier == TIER_ONE,
                    providerLogoUrl = user.providerLogoUrl.orEmpty(),
                    providerName = user.providerName ?: user.providerId,
                )
            }
        }.launchIn(viewModelScope)

        // first() suspends until the page's first redirect and then cancels the collection, which
        // destroys the web view. onEach handles one URL at a time, so a later URL waits until the
        // earlier page redirects.
        observeMVPDNavigateToUrlUseCase(Unit).onEach { url ->
            observableAuthWebView.onRedirect(url).first()
        }.launchIn(viewModelScope)
    }

    /**
     * Shows loading across logout and the check that follows.
     */
    fun doLogout() {
        viewModelScope.launch {
            _viewState.update { it.copy(isLoading = true) }
            logoutUseCase(Unit)
            // Anything but SignedIn counts as signed out, and that includes a null result from
            // getSafeData. So a failed check still leads to OnLogout.
            val signedOut = checkUserAuthStateUseCase(Unit).getSafeData() !is AuthState.SignedIn
            _viewState.update { it.copy(isLoading = false) }
            _onNavigation.value = SingleEvent(if (signedOut) Navigation.OnLogout else Navigation.OnError)
        }
    }

    private companion object {
        /**
         * Compared with the user's providerTier, which makes it a Long.
         */
        const val TIER_ONE = 1L
    }
}
