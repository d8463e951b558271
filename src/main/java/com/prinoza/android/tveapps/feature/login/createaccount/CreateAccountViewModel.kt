/*
 * Backs a create-account form: the three text fields live in one input flow, and every change to
 * it is re-validated into a ViewState that drives field errors and the submit button. Registration
 * first checks whether a profile session already exists. If not, it calls the register use case,
 * reads the returned profile status, and on success logs in with the same email and password.
 * Loading, error and login-success are kept in separate flows. The error and success values are
 * wrapped in SingleEvent, and null means nothing has happened yet.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.SsoPlacementType
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.PasswordValidationUtil
import com.prinoza.android.tveapps.feature.login.utils.AuthUtils
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    email: String,
    private val openedFromFreeTrial: Boolean,
    private val analyticsManager: AnalyticsManager,
    private val loginAndCheckSubscriptionUseCase: LoginAndCheckSubscriptionUseCase,
    private val setTrialStartedUseCase: SetTrialStartedUseCase,
    private val checkProfileExistenceAndRegisterUseCase: CheckProfileExistenceAndRegisterUseCase,
    private val resProvider: ResProvider,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase
) : ViewModel() {

    /**
     * Positional arguments map to buttonEnable=false, both validation messages empty,
     * passwordInvalid=false and showAlert=false, so the form starts with a disabled button and no
     * visible errors.
     */
    private val defaultViewState =
        ViewState(
            false,
            "",
            "",
            false,
            false,
            passwordErrorType = PasswordValidationUtil.PasswordErrorType.MINIMUM
        )
    private var registerJob: Job? = null
    private val _state = MutableStateFlow(defaultViewState)
    val state = _state.asStateFlow()
    /**
     * The email is seeded from the constructor, while first name and password start empty.
     */
    private val _input = MutableStateFlow(Input("", email, ""))
    private val _loadingState = MutableStateFlow(false)
    private val _onLoginSuccess = MutableStateFlow<SingleEvent<Unit>?>(null)
    private val _isError: MutableStateFlow<SingleEvent<Throwable>?> = MutableStateFlow(null)
    val isError: StateFlow<SingleEvent<Throwable>?> = _isError
    val onLoginSuccess = _onLoginSuccess.asStateFlow()
    val loadingState = _loadingState.asStateFlow()
    val input = _input.asStateFlow()

    init {
        // A StateFlow delivers its current value to a new collector, so the seeded email is
        // validated at once. After that, validation reruns for each new distinct input value.
        input.onEach {
            validateInput(it.email, it.password, it.firstName)
        }.launchIn(viewModelScope)
    }

    /**
     * Recomputes every derived field of the state from the given input, keeping showAlert as it
     * is.
     */
    private fun validateInput(email: String, password: String, firstName: String) {
        val passwordErrorType = PasswordValidationUtil.validatePassword(password)
        _state.update {
            val emailIsValid = AuthUtils.isEmailValid(email)
            val passwordIsValid = PasswordValidationUtil.isPasswordValid(password)
            // Despite its name, this is true when every character is a letter. An empty name also
            // gives true, because all() on no characters is true. For example, "Ana" gives true
            // and "Ana-Maria" gives false.
            val firstNameContainsSpecialCharacters = firstName.all { it.isLetter() }
            // Accepts lengths 1 to 59, so a 60-character name is invalid and so is an empty one.
            val isFirstNameValid =
                firstName.length in 1 until 60 && firstNameContainsSpecialCharacters
            // Length is checked before characters, so a 70-character name with digits shows only
            // the max-length message. An empty name shows no message even though it keeps the
            // button disabled.
            val firstNameError = when {
                firstName.length >= 60 ->
                    resProvider.getString(R.string.firstname_max_length_error)

                !firstNameContainsSpecialCharacters ->
                    resProvider.getString(R.string.firstname_special_characters_error)

                else -> ""
            }

            // Once a login-success event has been set, the button stays enabled whatever the
            // fields hold.
            val buttonEnable = (emailIsValid && passwordIsValid && isFirstNameValid) || _onLoginSuccess.value?.getContentWithoutFlagging() != null
            // An empty email shows no format error, so an untouched field is not flagged.
            val emailError = if (emailIsValid || email.isEmpty()) {
                ""
            } else {
                resProvider.getString(R.string.email_format_error)
            }
            it.copy(
                buttonEnable = buttonEnable,
                emailValidationError = emailError,
                firstNameValidationError = firstNameError,
                passwordInvalid = !passwordIsValid,
                passwordErrorType = passwordErrorType
            )
        }
    }

    fun closeAlert() {
        _state.update {
            it.copy(
                showAlert = false
            )
        }
    }

    fun updateFirstName(firstName: String) {
        _input.update {
            it.copy(
                firstName = firstName
            )
        }
    }

    fun updateEmail(email: String) {
        _input.update {
            it.copy(
                email = email
            )
        }
    }

    fun updatePassword(password: String) {
        _input.update {
            it.copy(
                password = password
            )
        }
    }

    /**
     * When the sign-in check says a profile session already exists, this reports success and skips
     * registration. A missing result from that check is treated as not signed in.
     */
    fun performRegister() {
        viewModelScope.launch {
            val isUserSignInIntoProfile =
                isUserSignInIntoProfileUseCase(Unit).getSafeData() ?: false
            if (isUserSignInIntoProfile) {
                _onLoginSuccess.value = SingleEvent(Unit)
                return@launch
            }

            // Field values are read when this inner coroutine starts, so edits made during the
            // request do not affect the call.
            registerJob =
                viewModelScope.launch {
                    val firstName = input.value.firstName
                    val email = input.value.email
                    val password = input.value.password
                    _loadingState.value = true

                    analyticsManager.sendEvent(Event.AddName)

                    checkProfileExistenceAndRegisterUseCase(
                        CheckProfileExistenceAndRegisterUseCase.Params(
                            email,
                            password,
                            firstName
                        )
                    ).also { result ->
                        when (result) {
                            is DataResult.Success ->
                                (result.getSafeData() as Profile)
                                    .let { processRegisterResult(it, email, password) }

                            is DataResult.Fail -> {
                                _loadingState.value = false
                                // An existing account shows the alert instead of a field error.
                                if (result.throwable is CheckProfileExistenceAndRegisterUseCase.UserExistsException) {
                                    _loadingState.value = false
                                    _state.update {
                                        it.copy(
                                            showAlert = true
                                        )
                                    }
                                }

                                // Other failures, and any failure while offline, produce an error
                                // event.
                                if (!InternetConnectionObserver.isConnected() ||
                                    result.throwable !is CheckProfileExistenceAndRegisterUseCase.UserExistsException
                                ) {
                                    // Setting the error flow here covers every failure type except
                                    // an existing account, and also covers an existing account
                                    // when there is no connection. In the offline case the alert
                                    // and the error event both appear.
                                    _isError.emit(SingleEvent(result.throwable))
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * The trial flag is stored as true only when the screen was opened from the free-trial path,
     * and only that path sends the trial sign-up event.
     */
    private suspend fun logEventLogin() {
        if (openedFromFreeTrial) {
            analyticsManager.sendEvent(Event.TrialSignUpComplete)
            setTrialStartedUseCase(true)
        } else {
            setTrialStartedUseCase(false)
        }
    }

    /**
     * Branches on the exact status string in the returned profile. "Invalid email" shows a field
     * error, "Ok" continues to login, and any other value, including null, raises a generic error.
     */
    private suspend fun processRegisterResult(
        loginResult: Profile,
        email: String,
        password: String
    ) {
        when (loginResult.status) {
            STATUS_INVALID_EMAIL -> {
                _state.update {
                    it.copy(
                        emailValidationError =
                        resProvider.getString(R.string.enter_valid_email_error)
                    )
                }
                _loadingState.value = false
            }

            STATUS_SUCCESS -> {
                logEventLogin()
                // Loading is not cleared on this branch, so the spinner stays until the login
                // coroutine finishes.
                performLoginAfterRegister(email, password)
            }

            else -> {
                _isError.emit(SingleEvent(RuntimeException()))
                _loadingState.value = false
            }
        }
    }

    /**
     * Runs in its own coroutine, so the registration coroutine returns while the login is still in
     * flight.
     */
    private fun performLoginAfterRegister(email: String, password: String) {
        viewModelScope.launch {
            val result =
                loginAndCheckSubscriptionUseCase(
                    ProfileAuthRepository.EmailAndPasswordLoginParams(email, password)
                )

            when (result) {
                is DataResult.Success -> {
                    when (val authState = result.data) {
                        is AuthState.SignedIn -> {
                            analyticsManager.sendEvent(Event.SsoSignUpComplete)
                            analyticsManager.sendEvent(Event.SignIn(SignInMethodType.ON_SCREEN_SIGN_IN))
                            // An active profile user only produces the SSO sign-in event. Every
                            // other signed-in user sets the success event that the screen
                            // observes.
                            if (authState.user is ProfileUser && (authState.user as ProfileUser).isActive) {
                                analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.SIGN_IN))
                            } else {
                                _onLoginSuccess.value = SingleEvent(Unit)
                            }
                        }

                        else -> Unit
                    }
                }

                is DataResult.Fail -> {
                    _loadingState.value = false
                    // An email the system does not know shows the alert. Any other login failure
                    // is shown as an invalid-email message on the field.
                    if (result.throwable is LoginAndCheckSubscriptionUseCase.EmailNotInSystemException) {
                        _state.update {
                            it.copy(showAlert = true)
                        }
                    } else {
                        _state.update {
                            it.copy(
                                emailValidationError = resProvider.getString(R.string.enter_valid_email_error)
                            )
                        }
                    }
                }
            }
            // Clears loading after any outcome, including success values that are not SignedIn,
            // which leave the state otherwise unchanged.
            _loadingState.value = false
        }
    }

    /**
     * The field order is firstName, email, password, which is why the initial value puts the
     * constructor email in the middle.
     */
    data class Input(val firstName: String, val email: String, val password: String)

    /**
     * passwordErrorType defaults to null in the type, but the screen's default state sets it to
     * MINIMUM, and validation replaces it on every input change.
     */
    data class ViewState(
        val buttonEnable: Boolean,
        val emailValidationError: String,
        val firstNameValidationError: String,
        val passwordInvalid: Boolean,
        val showAlert: Boolean,
        val passwordErrorType: PasswordValidationUtil.PasswordErrorType? = null
    )

    /**
     * These are compared to Profile.status with exact, case-sensitive matching.
     */
    companion object {
        private const val STATUS_INVALID_EMAIL = "Invalid email"
        private const val STATUS_SUCCESS = "Ok"
    }
}
