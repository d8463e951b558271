/*
 * Drives the profile settings screen. It publishes a ViewState built from the current profile
 * user, the remote config and the build flavor, and it runs the sign-in, sign-out and
 * profile-update flows. Outside SVOD builds these flows go through the SSO web view manager:
 * requestPage asks it to load a page, then suspends until a matching PageLoadComplete event turns
 * showWebView on. No page can load until the SSO config is set, so init fills the config when it
 * is missing and keeps showLoading true until then. SVOD builds skip the web view: login returns
 * at once, and logout calls the logout use case and emits a navigation event.
 */
package com.prinoza.android.tveapps.feature.settings.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.SsoPlacementType
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.notification.IterableAPI
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.sso.entities.SsoConfig
import com.prinoza.android.tveapps.provider.BuildProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ProfileViewModel(
    private val observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
    private val webViewManager: SsoWebViewManager,
    private val profileLogoutUseCase: ProfileLogoutUseCase,
    private val synchronizeProgressUseCase: SynchronizeProgressUseCase,
    private val appScope: CoroutineScope,
    private val analyticsManager: AnalyticsManager,
    private val addToMyListUseCase: AddToMyListUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val buildProvider: BuildProvider,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * The screen renders this single snapshot. Every change goes through _viewState.update with
     * copy, so each coroutine replaces only the fields it names.
     */
    data class ViewState(
        val isLogin: Boolean,
        val showLoading: Boolean,
        val showWebView: Boolean,
        val appName: String,
        val name: String,
        val email: String,
        val showError: Boolean,
        val deleteAccountUrl: String,
        val isSvodBuild: Boolean,
    )

    companion object {
        /**
         * The starting state is signed out, with nothing loading or shown, all strings empty and
         * isSvodBuild false. init corrects isSvodBuild straight away.
         */
        private val defaultState =
            ViewState(false, false, false, "", "", "", false, "", false)
    }

    private val _viewState = MutableStateFlow(defaultState)
    val viewState = _viewState.asStateFlow()

    /**
     * This is read once at construction. login asks buildProvider again instead of using this
     * value.
     */
    private val isSvod = buildProvider.isSVODBuild()

    /**
     * Stays null until a logout succeeds on an SVOD build. After that it holds the latest
     * navigation event wrapped in SingleEvent.
     */
    private val _navEvents = MutableStateFlow<SingleEvent<AuthViewModel.NavigationEvent>?>(null)
    val navEvents: StateFlow<SingleEvent<AuthViewModel.NavigationEvent>?>
        get() = _navEvents

    /**
     * Only logs. When a call throws inside the login, logout or updateProfile coroutine, the later
     * steps of that coroutine do not run.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception)
    }

    init {
        _viewState.update { it.copy(isSvodBuild = isSvod) }
        viewModelScope.launch {
            // If the config fails, deleteAccountUrl keeps its default. If the config has no
            // deletion URL, the field is set to an empty string.
            getConfigUseCase(Unit).safeData?.let { config ->
                _viewState.update { it.copy(deleteAccountUrl = config.brand?.accountDelete?.accountDeletionURL ?: "") }
            }
        }
        // Each emission rebuilds the user fields, and any result that is not a ProfileUser counts
        // as signed out. Each emission also sets showWebView to false, so an open SSO page is
        // hidden whenever the user changes, and it works out showLoading again from whether the
        // SSO config is set yet.
        observeCurrentProfileUserUseCase(Unit).onEach { userResult ->
            val profileUser = userResult.safeData as? ProfileUser
            _viewState.update {
                it.copy(
                    isLogin = profileUser != null,
                    name = profileUser?.firstname ?: "",
                    email = profileUser?.email ?: "",
                    showLoading = !webViewManager.isSsoConfigAvailable() && !isSvod,
                    showWebView = false
                )
            }
        }.launchIn(viewModelScope)
        // Only non-SVOD builds that have no SSO config fetch it here. initWebViewManager clears
        // showLoading once the config is set.
        if (!webViewManager.isSsoConfigAvailable() && !isSvod) {
            viewModelScope.launch { initWebViewManager() }
        }
    }

    /**
     * When no config is set, this sets showError and returns without waiting, so the caller goes
     * straight on.
     */
    private suspend fun requestPage(url: SsoWebViewManager.SsoUrl) {
        if (!webViewManager.isSsoConfigAvailable()) {
            _viewState.update { it.copy(showError = true) }
            return
        }
        // The collector starts before loadPageForUrl so that a PageLoadComplete emitted during the
        // load is not missed. An event counts only when its URL starts with the URL for this mode
        // and does not contain "silent". When the mode has no URL, the prefix is empty, so every
        // URL without "silent" matches.
        val deferred = viewModelScope.async {
            webViewManager.events
                .filterIsInstance<SsoWebViewManager.SSOEvent.PageLoadComplete>()
                .filter { it.url.startsWith(webViewManager.getUrlForMode(url) ?: "") && !it.url.contains("silent") }
                .first()
            _viewState.update { it.copy(showWebView = true) }
        }
        webViewManager.loadPageForUrl(url)
        // Suspends until the web view is shown, so the caller's showLoading = false runs after it.
        // If no matching event arrives, the caller stays suspended.
        deferred.await()
    }

    fun login(assetId: String?, type: String?) {
        if (buildProvider.isSVODBuild()) {
            return
        }
        viewModelScope.launch(exceptionHandler) {
            _viewState.update { it.copy(showLoading = true) }
            requestPage(SsoWebViewManager.SsoUrl.SIGN_IN)
            _viewState.update { it.copy(showLoading = false) }
            withContext(Dispatchers.IO) {
                // Wait until a signed-in profile user is available
                observeCurrentProfileUserUseCase(Unit).mapNotNull {
                    it.safeData as? ProfileUser
                }.first()
                // The item is added only when both assetId and type were passed. Passing just one
                // of them adds nothing.
                if (assetId != null && type != null) {
                    addToMyListUseCase(
                        AddToMyListUseCase.Params(
                            assetId,
                            ProgramType.getByType(type)
                        )
                    )
                }
            }
            // These events are sent only after the wait above has seen a signed-in user.
            analyticsManager.sendEvent(Event.SignIn(SignInMethodType.ON_SCREEN_SIGN_IN))
            analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.SIGN_IN))
            // Runs in appScope, so the progress sync can go on after this ViewModel is cleared.
            appScope.launch(Dispatchers.IO) {
                synchronizeProgressUseCase(Unit)
            }
        }
    }

    fun logout() {
        viewModelScope.launch(exceptionHandler) {
            _viewState.update { it.copy(showLoading = true) }
            if (isSvod) {
                // On Fail the user stays on this screen with no navigation. Push is disabled and
                // the road block is opened only on Success.
                when (logoutUseCase(Unit)) {
                    is DataResult.Fail -> {}
                    is DataResult.Success -> {
                        IterableAPI.disablePush()
                        _navEvents.value = SingleEvent(AuthViewModel.NavigationEvent.OpenRoadBlock)
                    }
                }
            } else {
                requestPage(SsoWebViewManager.SsoUrl.SIGN_OUT)
                profileLogoutUseCase(Unit)
            }
            _viewState.update { it.copy(showLoading = false) }
            // The sign-out event is sent in both branches, even when an SVOD logout failed.
            analyticsManager.sendEvent(Event.SsoSignOut)
        }
    }

    fun updateProfile() {
        viewModelScope.launch(exceptionHandler) {
            _viewState.update { it.copy(showLoading = true) }
            requestPage(SsoWebViewManager.SsoUrl.UPDATE)
            _viewState.update { it.copy(showLoading = false) }
        }
    }

    /**
     * Maps the config into an SsoConfig. A missing maxPromptCount becomes 0, and missing prompt
     * copy becomes a one-item list holding an empty string. When the config fails, nothing is set
     * and showLoading stays true.
     */
    private suspend fun initWebViewManager() {
        val config = getConfigUseCase(Unit).safeData
        config?.let {
            val ssa = it.vendor?.ssa
            val singleSignOn = it.brand?.screens?.singleSignOn
            webViewManager.setSsoConfig(
                SsoConfig(
                    maxPromptCount = singleSignOn?.maxPromptCount?.toInt() ?: 0,
                    signInUrl = ssa?.signInURL,
                    registerUrl = ssa?.registerURL,
                    signOutUrl = ssa?.logOutURL,
                    updateUrl = ssa?.updateURL,
                    silentUrl = ssa?.silentStatusURL,
                    userAgentOverride = it.userAgent,
                    textArray = listOf(singleSignOn?.promptCopy ?: "")
                )
            )
            // Inside this lambda, it is the ViewState, not the config.
            _viewState.update { it.copy(showLoading = false) }
        }
    }
}
