/*
 * Decides where the auth flow should go next and supplies the texts for its popups. Construction
 * loads the remote config, builds the roadblock texts and, only if that succeeds, checks sign-in
 * state to emit a navigation event. Forgot-password, account-locked and server-down texts come
 * from the same config, fall back to string resources field by field, and are cached in fields
 * after the first successful load. Screens observe a set of StateFlows, most holding SingleEvent
 * wrappers, and logout can run either in this ViewModel's scope or in the app-wide scope.
 */
package com.prinoza.android.tveapps.feature.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val resProvider: ResProvider,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Cached popup texts shared by the forgot-password and account-locked emitters, so one config
     * load serves both. It stays null while the config cannot be read.
     */
    var forgotPasswordDataConfig: ForgotPasswordData? = null
    private var serverDownDataConfig: Message? = null
    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    private val _navEvents = MutableStateFlow<SingleEvent<NavigationEvent>?>(null)
    val navEvents: StateFlow<SingleEvent<NavigationEvent>?> = _navEvents

    private val _roadblockData = MutableStateFlow<RoadBlockData?>(null)
    val roadblockData = _roadblockData.asStateFlow()

    internal val _forgotPasswordData = MutableStateFlow<SingleEvent<ForgotPasswordData>?>(null)
    val forgotPasswordData: StateFlow<SingleEvent<ForgotPasswordData>?> = _forgotPasswordData

    private val _accountLockedErrorData = MutableStateFlow<SingleEvent<ForgotPasswordData>?>(null)
    val accountLockedErrorData: StateFlow<SingleEvent<ForgotPasswordData>?> = _accountLockedErrorData

    private val _serverDownErrorData = MutableStateFlow<SingleEvent<Message>?>(null)
    val serverDownErrorData: StateFlow<SingleEvent<Message>?> = _serverDownErrorData

    private val _errorState: MutableStateFlow<SingleEvent<Unit>?> = MutableStateFlow(null)
    val errorState: StateFlow<SingleEvent<Unit>?> = _errorState.asStateFlow()

    private val _isError = MutableStateFlow<SingleEvent<Throwable>?>(null)
    val isError: StateFlow<SingleEvent<Throwable>?> = _isError

    private val _freeTrialEvents = MutableStateFlow<SingleEvent<NavigationEvent>?>(null)
    val freeTrialEvents: StateFlow<SingleEvent<NavigationEvent>?> = _freeTrialEvents

    /**
     * Null means the check has not run yet, which is distinct from a confirmed false.
     */
    private val _isLoggedIn = MutableStateFlow<Boolean?>(null)
    val isLoggedIn: StateFlow<Boolean?> = _isLoggedIn

    /**
     * Holds the default RoadBlockData() until getRoadBlockConfig finds a roadblock screen in the
     * config.
     */
    var roadBlockDataConfig = RoadBlockData()

    init {
        // Loading starts at construction. The initial auth navigation depends on this call,
        // because checkAuthState is only triggered from inside it.
        getRoadBlockConfig()
    }

    private fun getRoadBlockConfig() {
        viewModelScope.launch {
            val data = getConfigUseCase(Unit).getSafeData()
            val brand = data?.brand
            val native = data?.native
            val roadblock = brand?.screens?.roadblock
            val roadBlockNative = native?.messages?.roadBlock

            // If the config is missing or has no roadblock screen, neither roadblockData nor
            // navEvents is emitted from here, and both flows stay null.
            if (roadblock != null) {
                // Native messages override the brand header and description; for example, a native
                // header "X" with a brand headerText "Y" gives "X". The image, caption and prices
                // come only from the brand config.
                roadBlockDataConfig = RoadBlockData(
                    descriptionText = roadBlockNative?.details ?: roadblock.descriptionText,
                    headerText = roadBlockNative?.header ?: roadblock.headerText,
                    image = roadblock.image,
                    imageCaptionText = roadblock.imageCaptionText,
                    priceText1 = roadblock.priceText1,
                    priceText2 = roadblock.priceText2
                )
                _roadblockData.emit(roadBlockDataConfig)
                // Runs after roadblockData is emitted, so a collector reacting to OpenRoadBlock
                // already has its texts.
                checkAuthState()
            }
        }
    }

    fun checkIsLoggedIn() {
        viewModelScope.launch {
            // A failed lookup is treated as logged out (false), not left as null.
            _isLoggedIn.value = isUserSignInIntoProfileUseCase(Unit).getSafeData() ?: false
        }
    }

    fun getLoadingStateValue() = _loadingState.value

    suspend fun showOrHideLoading(showLoading: Boolean) {
        _loadingState.emit(showLoading)
    }

    fun checkAuthState() {
        viewModelScope.launch {
            // A Fail result opens login. A Success with true opens purchases, and a Success with
            // false opens the roadblock.
            val navigation = when (val result = isUserSignInIntoProfileUseCase(Unit)) {
                is DataResult.Fail -> NavigationEvent.OpenLoginScreen
                is DataResult.Success -> {
                    if (result.data) NavigationEvent.OpenPurchasesScreen else NavigationEvent.OpenRoadBlock
                }
            }
            _navEvents.emit(SingleEvent(navigation))
        }
    }

    /**
     * Lets callers push any NavigationEvent onto the same flow that checkAuthState and logout use.
     */
    fun processNavEvent(event: NavigationEvent) {
        viewModelScope.launch {
            _navEvents.emit(SingleEvent(event))
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared. On success it emits
     * OpenAuth; on failure it emits nothing.
     */
    fun performLogout() {
        viewModelScope.launch {
            logoutUseCase(Unit).let { result ->
                when (result) {
                    is DataResult.Fail -> {
                    }

                    is DataResult.Success -> {
                        _navEvents.emit(SingleEvent(NavigationEvent.OpenAuth))
                    }
                }
            }
        }
    }

    /**
     * Runs in appScope, so the logout call and its NavigateBack emission can still finish after
     * this ViewModel is cleared. A failure emits nothing.
     */
    fun logout() {
        appScope.launch {
            logoutUseCase(Unit).let { result ->
                when (result) {
                    is DataResult.Fail -> {
                    }

                    is DataResult.Success -> {
                        _navEvents.emit(SingleEvent(NavigationEvent.NavigateBack))
                    }
                }
            }
        }
    }

    fun showSomethingWentWrongErrorPopup() {
        viewModelScope.launch {
            // Uses a bare RuntimeException so collectors of isError can tell it apart from the
            // throwable passed to showNoInternetConnectionPopup.
            _isError.emit(SingleEvent(RuntimeException()))
        }
    }

    fun getForgotPasswordConfig() {
        viewModelScope.launch {
            viewModelScope.launch {
                // Reads the config only when the cache is empty. If the read fails, the cache
                // stays null and no event is emitted.
                if (forgotPasswordDataConfig == null) getForgotPasswordDataConfig()
                forgotPasswordDataConfig?.let {
                    _forgotPasswordData.emit(SingleEvent(it))
                }
            }
        }
    }

    fun getAccountLockedConfig() {
        viewModelScope.launch {
            // Shares the forgot-password cache, so once either getter has loaded it, no further
            // config read happens.
            if (forgotPasswordDataConfig == null) getForgotPasswordDataConfig()
            forgotPasswordDataConfig?.let {
                _accountLockedErrorData.emit(SingleEvent(it))
            }
        }
    }

    fun getServerDownErrorConfig() {
        viewModelScope.launch {
            // Same caching rule as the forgot-password texts, but kept in its own field.
            if (serverDownDataConfig == null) getServerDownErrorDataConfig()
            serverDownDataConfig?.let {
                _serverDownErrorData.emit(SingleEvent(it))
            }
        }
    }

    private suspend fun getServerDownErrorDataConfig() {
        // Returns early and leaves the cache null when the config is unavailable. Later calls will
        // try again.
        val data = getConfigUseCase(Unit).getSafeData() ?: return
        val brand = data.brand
        val unknown = brand?.screens?.launch?.errors?.unknown

        // Each field falls back on its own, so a config with only a header still gets the resource
        // texts for details and button. The details fallback formats error_server_down with
        // app_name as its argument.
        serverDownDataConfig = Message(
            header = unknown?.header ?: resProvider.getString(R.string.error_title),
            details = unknown?.details ?: resProvider.getString(
                R.string.error_server_down, resProvider.getString(R.string.app_name),
            ),
            button1Text = unknown?.button1Text ?: resProvider.getString(R.string.ok_text)
        )
    }

    internal suspend fun getForgotPasswordDataConfig() {
        // Leaves the cache null when the config cannot be read, so the public getters emit
        // nothing.
        val data = getConfigUseCase(Unit).getSafeData() ?: return
        val brand = data.brand
        val screen = brand?.screens?.forgotPassword
        val emailCheck = screen?.errors?.checkEmail

        // Like checkEmail, this block is resolved independently, so one of them may come from the
        // config while the other uses resources.
        val emailBlock = screen?.errors?.accountLocked

        forgotPasswordDataConfig = ForgotPasswordData(
            checkEmailHeaderText = emailCheck?.header
                ?: resProvider.getString(R.string.alert_forgot_password_check_email_title),
            checkEmailDescriptionText = emailCheck?.details
                ?: resProvider.getString(R.string.alert_forgot_password_check_email_body),
            checkEmailButton1Text = emailCheck?.button1Text ?: resProvider.getString(R.string.ok_text),
            accountLockedHeaderText = emailBlock?.header
                ?: resProvider.getString(R.string.reset_password_error__account_temporarily_blocked__title),
            accountLockedDescriptionText = emailBlock?.details
                ?: resProvider.getString(R.string.reset_password_error__account_temporarily_blocked__body),
            accountLockedButton1Text = emailBlock?.button1Text
                ?: resProvider.getString(R.string.reset_password_error__account_temporarily_blocked__positive),
        )
    }

    fun showNoInternetConnectionPopup(throwable: Throwable) {
        // Shares isError with the something-went-wrong popup; the throwable it carries is what
        // tells the two apart.
        viewModelScope.launch { _isError.emit(SingleEvent(throwable)) }
    }

    /**
     * Of these events, OpenHomeScreen and OpenCreateAccountScreen are emitted here only through
     * processNavEvent.
     */
    sealed class NavigationEvent {
        object OpenHomeScreen : NavigationEvent()
        object OpenAuth : NavigationEvent()
        object OpenRoadBlock : NavigationEvent()
        object OpenPurchasesScreen : NavigationEvent()
        object OpenLoginScreen : NavigationEvent()
        object OpenCreateAccountScreen : NavigationEvent()
        object NavigateBack : NavigationEvent()
    }
}
