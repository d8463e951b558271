/*
 * Backs a forgot-password screen by holding the entered email and deriving validation state from
 * it. Each email change is re-validated, which sets the error text and whether the button is
 * enabled. performResetPassword sends the current email with the product id to the use case and
 * shows a loading flag while it runs. It then turns the result into an alert flag, a one-shot
 * success event or a one-shot error event. onAlertCloseClick clears the alert flag again.
 */
package com.prinoza.android.tveapps.feature.login.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.feature.login.utils.AuthUtils
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val checkProfileExistenceAndSendForgotPasswordUseCase: CheckProfileExistenceAndSendForgotPasswordUseCase,
    private val resProvider: ResProvider,
    email: String
) : ViewModel() {

    companion object {
        /**
         * A successful result's status is compared with these strings, and any other status is
         * reported as an error.
         */
        private const val STATUS_INVALID_EMAIL = "Invalid LoginID"
        private const val STATUS_SUCCESS = "Ok"
        private val defaultState = ViewState(
            emailValidationError = "",
            enableButton = false,
            showAlert = false
        )
    }

    private var resetPasswordJob: Job? = null
    /**
     * Seeded with the constructor email, so validation in init runs for that value before any user
     * input.
     */
    private val _inputEmail = MutableStateFlow(email)

    private val _state = MutableStateFlow(defaultState)
    private val _loadingState = MutableStateFlow(false)
    private val _resetSuccess = MutableStateFlow<SingleEvent<Unit>?>(null)
    private val _isError = MutableStateFlow<SingleEvent<Throwable>?>(null)

    val inputEmail = _inputEmail.asStateFlow()
    val state = _state.asStateFlow()
    val loadingState = _loadingState.asStateFlow()
    val resetSuccess = _resetSuccess.asStateFlow()
    val isError: StateFlow<SingleEvent<Throwable>?> = _isError

    /**
     * Lazy, so the string is only read on the first reset request.
     */
    private val productId: String by lazy { resProvider.getString(R.string.product_id) }

    init {
        // A StateFlow emits its current value on collection, so a blank or malformed starting
        // email shows the format error and a disabled button straight away.
        inputEmail.onEach { email ->
            _state.updateAndGet {
                val isEmailValid = AuthUtils.isEmailValid(email)
                it.copy(
                    emailValidationError = if (isEmailValid) "" else resProvider.getString(R.string.email_format_error),
                    enableButton = isEmailValid
                )
            }
        }.launchIn(viewModelScope)
    }

    fun performResetPassword() {
        // The email is captured before launching, so edits made while the request runs do not
        // change what is sent.
        val email = _inputEmail.value
        resetPasswordJob = viewModelScope.launch {
            _loadingState.value = true
            val newPasswordResponse =
                checkProfileExistenceAndSendForgotPasswordUseCase(
                    CheckProfileExistenceAndSendForgotPasswordUseCase.Params(
                        email = email,
                        productId = productId,
                    )
                )

            when {
                newPasswordResponse is DataResult.Success -> {
                    val result = newPasswordResponse.getSafeData()
                    if (result != null) {
                        when (result.status) {
                            // This status shows the same alert as UserNotExistsException below,
                            // instead of an error event.
                            STATUS_INVALID_EMAIL -> {
                                _state.updateAndGet { state ->
                                    state.copy(showAlert = true)
                                }
                            }
                            STATUS_SUCCESS -> _resetSuccess.emit((SingleEvent(Unit)))
                            else -> _isError.emit(SingleEvent(RuntimeException()))
                        }
                    } else {
                        // A success that carries no data is reported as a generic
                        // RuntimeException.
                        _isError.emit(SingleEvent(RuntimeException()))
                    }
                }
                newPasswordResponse is DataResult.Fail -> {
                    when (val throwable = newPasswordResponse.throwable) {
                        is CheckProfileExistenceAndSendForgotPasswordUseCase.UserNotExistsException -> {
                            _state.updateAndGet { state ->
                                state.copy(showAlert = true)
                            }
                        }
                        is CheckProfileExistenceAndSendForgotPasswordUseCase.AccountTemporarilyBlockedException -> _isError.emit(SingleEvent(throwable))
                        else -> {
                            _isError.emit(SingleEvent(throwable))
                        }
                    }
                }
            }
            // Runs after whichever branch was taken, so the spinner clears on both outcomes.
            _loadingState.value = false
        }
    }

    fun onEmailChanged(email: String) {
        // A StateFlow skips a value equal to its current one, so re-entering the same email does
        // not re-run validation.
        _inputEmail.updateAndGet {
            email
        }
    }

    fun onAlertCloseClick() {
        // Only the alert is reset; the validation fields keep their values.
        _state.updateAndGet {
            it.copy(showAlert = false)
        }
    }

    /**
     * emailValidationError is empty when the email is valid, and enableButton always matches that
     * validity.
     */
    data class ViewState(
        val emailValidationError: String,
        val enableButton: Boolean,
        val showAlert: Boolean,
    )
}
