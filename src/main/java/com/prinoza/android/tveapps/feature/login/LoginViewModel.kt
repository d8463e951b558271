/*
 * Drives an email-and-password sign-in screen. It holds the typed credentials, re-validates them
 * on every change to drive field errors and the continue button, runs the sign-in use case, and
 * turns the outcome into an alert in State, a one-shot error event or a one-shot navigation event.
 * Edits flow through _loginCredentials into the collector started in init, which rewrites _state.
 * performLogin snapshots the credentials, raises the loading flag and hands the DataResult to
 * onLoginResultFail or onLoginResultSuccess. Errors and navigation are wrapped in SingleEvent so
 * each emission can be consumed once by the screen.
 */
package com.prinoza.android.tveapps.feature.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.SsoPlacementType
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.PasswordValidationUtil
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.feature.login.utils.AuthUtils
import com.prinoza.android.tveapps.provider.ResProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class LoginViewModel(
    private val loginAndCheckSubscriptionUseCase: LoginAndCheckSubscriptionUseCase,
    private val analyticsManager: AnalyticsManager,
    private val resProvider: ResProvider,
    private val email: String,
) : ViewModel() {

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Starts as null, meaning no navigation is pending; each later emission is a fresh
     * SingleEvent.
     */
    private val _navEvents = MutableStateFlow<SingleEvent<NavigationEvent>?>(null)
    val navEvents: StateFlow<SingleEvent<NavigationEvent>?> = _navEvents

    private val _isError = MutableStateFlow<SingleEvent<Throwable>?>(null)
    val isError: StateFlow<SingleEvent<Throwable>?> = _isError

    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _loginCredentials = MutableStateFlow(loginCredentialsState)
    val loginCredentials: StateFlow<LoginCredentials> = _loginCredentials.asStateFlow()

    init {
        analyticsManager.sendEvent(Event.SignInScreenLoad())

        // The collector validates the current credentials and then every later value, so the email
        // seeded on the next step is validated as well.
        _loginCredentials.onEach { credentials ->
            validateCredentials(credentials)
        }.launchIn(viewModelScope)

        // Only the email is seeded; the password stays empty, so continueEnable stays false until
        // a password is typed.
        _loginCredentials.update { credentials -> credentials.copy(email = email) }
    }

    /**
     * An empty email yields no emailError but still disables continue. A non-empty email that
     * fails AuthUtils.isEmailValid gets the localized format message. For example, email "" gives
     * emailError null and continueEnable false whatever the password is.
     */
    private fun validateCredentials(credentials: LoginCredentials) {
        val email = credentials.email
        val password = credentials.password

        _state.update { state ->
            val emailValid = email.isNotEmpty() && AuthUtils.isEmailValid(email)
            val passwordValid = PasswordValidationUtil.isPasswordValid(password)
            val emailError = if (email.isNotEmpty() && !emailValid) {
                resProvider.getString(R.string.email_format_error)
            } else {
                null
            }

            // alertType is not touched here, so an open alert survives further typing.
            state.copy(
                continueEnable = emailError == null && email.isNotEmpty() && passwordValid && password.isNotEmpty(),
                emailError = emailError,
                passwordError = !passwordValid,
                passwordErrorType = PasswordValidationUtil.validatePassword(password),
            )
        }
    }

    /**
     * The loading flag is cleared synchronously, before the coroutine decides how to report the
     * failure.
     */
    private fun onLoginResultFail(throwable: Throwable) {
        _loadingState.value = false
        viewModelScope.launch {
            when (throwable) {
                is LoginAndCheckSubscriptionUseCase.EmailNotInSystemException -> _state.update { it.copy(alertType = AlertType.EmailNotInSystem) }
                is EntitlementsRepository.AccountTemporarilyBlockedException -> _isError.emit(SingleEvent(throwable))
                else -> {
                    // When offline, every other failure, including an invalid-login exception, is
                    // reported as an error event instead of the invalid-credentials alert.
                    if (!InternetConnectionObserver.isConnected()) {
                        _isError.emit(SingleEvent(throwable))
                    } else {
                        when (throwable) {
                            is EntitlementsRepository.InvalidLoginIDException -> _state.update { it.copy(alertType = AlertType.InvalidCreds) }
                            else -> _isError.emit(SingleEvent(throwable))
                        }
                    }
                }
            }
        }
    }

    /**
     * Error and SignedOut both emit a new RuntimeException with no message. SignedIn records the
     * uid as a user property only for a ProfileUser with a non-empty uid, then routes on isActive.
     * Any other AuthState does nothing and leaves the loading flag unchanged.
     */
    private fun onLoginResultSuccess(auth: AuthState) {
        viewModelScope.launch {
            when (auth) {
                is AuthState.Error -> {
                    _isError.emit(SingleEvent(RuntimeException()))
                    _loadingState.value = false
                }

                is AuthState.SignedOut -> {
                    _isError.emit(SingleEvent(RuntimeException()))
                    _loadingState.value = false
                }

                is AuthState.SignedIn -> {
                    (auth.user as? ProfileUser)?.uid?.takeIf { it.isNotEmpty() }?.let {
                        analyticsManager.updateUserProperty(UserProperty.UserId(it))
                    }
                    analyticsManager.sendEvent(Event.SignIn(SignInMethodType.ON_SCREEN_SIGN_IN))

                    // A user that is not a ProfileUser, or whose isActive is false, is sent to the
                    // purchases screen.
                    if ((auth.user as? ProfileUser)?.isActive == true) {
                        analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.SIGN_IN))
                        _navEvents.emit(SingleEvent(NavigationEvent.OpenHomeScreen))
                        _loadingState.value = false
                    } else {
                        _navEvents.emit(SingleEvent(NavigationEvent.OpenPurchasesScreen))
                        _loadingState.value = false
                    }
                }

                else -> Unit
            }
        }
    }

    fun updateEmail(email: String) {
        _loginCredentials.update { credentials -> credentials.copy(email = email) }
    }

    fun updatePassword(password: String) {
        _loginCredentials.update { credentials -> credentials.copy(password = password) }
    }

    /**
     * Validation never clears alertType, so this is the only place an alert is dismissed.
     */
    fun onAlertCloseClick() {
        _state.update { state -> state.copy(alertType = null) }
    }

    /**
     * The credentials are read before the coroutine starts, so typing after the call does not
     * change the request that is sent.
     */
    fun performLogin() {
        val email = _loginCredentials.value.email
        val password = _loginCredentials.value.password

        _loadingState.value = true
        viewModelScope.launch {
            when (val authResult = loginAndCheckSubscriptionUseCase(
                ProfileAuthRepository.EmailAndPasswordLoginParams(
                    email = email,
                    password = password,
                ),
            )) {
                is DataResult.Fail -> onLoginResultFail(authResult.throwable)
                is DataResult.Success -> onLoginResultSuccess(authResult.data)
            }
        }
    }

    /**
     * Holds the raw field values; any change to them triggers validation through the init
     * collector.
     */
    data class LoginCredentials(
        val email: String,
        val password: String,
    )

    /**
     * passwordErrorType defaults to null, but validateCredentials always overwrites it with the
     * validator's result.
     */
    data class State(
        val continueEnable: Boolean,
        val emailError: String?,
        val passwordError: Boolean,
        val alertType: AlertType?,
        val passwordErrorType: PasswordValidationUtil.PasswordErrorType? = null,
    )

    /**
     * These are alerts shown inside the screen's State, unlike failures that are sent through
     * isError.
     */
    enum class AlertType {
        InvalidCreds,
        EmailNotInSystem,
        ;
    }

    companion object {
        private val loginCredentialsState = LoginCredentials("", "")
        /**
         * The initial state has continue disabled, no field errors and no alert, until the first
         * validation replaces it.
         */
        private val defaultState = State(false, null, false, null)
    }
}
