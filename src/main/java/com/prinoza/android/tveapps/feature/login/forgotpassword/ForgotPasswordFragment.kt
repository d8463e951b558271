/*
 * Shows the forgot-password step of the auth flow and turns its view model's one-shot events into
 * dialogs and navigation. The fragment hosts the Compose screen and builds ForgotPasswordViewModel
 * with the email from its navigation arguments. In onViewCreated it sets up the activity's top
 * header, then collects flows for the view's lifetime. Errors, loading and reset success are
 * forwarded to an AuthViewModel owned by the grandparent fragment, which later emits the dialog
 * text the fragment displays. The composables choose a tablet or mobile layout, and each one
 * resolves the view model through koinViewModel instead of taking it as a parameter.
 */
package com.prinoza.android.tveapps.feature.login.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.component.FlatButton
import com.prinoza.android.tveapps.feature.common.ui.component.InputField
import com.prinoza.android.tveapps.feature.common.ui.styles.SVODLoginTextStyles
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.ForgotPasswordData
import com.prinoza.android.tveapps.feature.login.widget.AlertContainer
import com.prinoza.android.tveapps.feature.login.widget.SignUpAlertText
import com.prinoza.android.tveapps.feature.login.widget.StepMark
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.utils.isTablet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : AbstractComposeFragment() {

    private val args by navArgs<ForgotPasswordFragmentArgs>()
    /**
     * The email navigation argument is handed to the view model's construction through
     * parametersOf.
     */
    private val viewModel by viewModel<ForgotPasswordViewModel> { parametersOf(args.email) }

    // Shared with the grandparent fragment that hosts the auth flow
    private val authViewModel by viewModel<AuthViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    /**
     * Found by id in the activity layout, so it is nullable, and every later call uses a safe call
     * that does nothing when the view is absent.
     */
    private var topNavHeader: TopNavHeader? = null

    @Composable
    override fun Content() {
        // Sign-up navigation carries the email as currently typed, read from inputEmail at click
        // time rather than the original argument.
        ForgotPasswordScreen(
            onSignUpClick = {
                findNavController().navigateSafe(
                    ForgotPasswordFragmentDirections.actionToCreateAccountFragment(viewModel.inputEmail.value)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTopNavHeader()
        // Collection is bound to viewLifecycleOwner, so all collectors stop when the view is
        // destroyed and start again on the next onViewCreated.
        observe()
    }

    private fun observe() {
        with(viewModel) {
            // The transform unwraps event wrappers through contentIfNotHandled, dropping nulls and
            // events already consumed, so a redelivered value does not reopen a dialog. Errors use
            // launchWhenResumedIn, while the other flows use launchIn.
            isError
                .transform { it?.contentIfNotHandled?.let { emit(it) } }
                .onEach {
                    // A blocked account only asks AuthViewModel to load the locked-account config;
                    // the dialog itself appears later, when accountLockedErrorData emits. Any
                    // error type not matched here falls back to the generic popup.
                    when (it) {
                        is NoInternetConnectionException -> showNoConnectionDialog()
                        is CheckProfileExistenceAndSendForgotPasswordUseCase.AccountTemporarilyBlockedException ->
                            authViewModel.getAccountLockedConfig()
                        else -> authViewModel.showSomethingWentWrongErrorPopup()
                    }
                }
                .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

            // Loading is forwarded without unwrapping, so every emitted value, including repeats,
            // reaches showOrHideLoading.
            loadingState
                .onEach { authViewModel.showOrHideLoading(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Success does not show anything directly: it triggers a config fetch, and the
            // confirmation dialog follows only when forgotPasswordData emits below.
            resetSuccess
                .transform { it?.contentIfNotHandled?.let { emit(it) } }
                .onEach { authViewModel.getForgotPasswordConfig() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The data for this dialog comes from the shared AuthViewModel, but it is collected
            // under this fragment's view lifecycle.
            authViewModel
                .forgotPasswordData
                .transform { it?.contentIfNotHandled?.let { data -> emit(data) } }
                .onEach { showConfirmationDialog(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            authViewModel
                .accountLockedErrorData
                .transform { it?.contentIfNotHandled?.let { data -> emit(data) } }
                .onEach { showAccountLockedDialog(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Looking up the tag first means repeated offline errors show at most one dialog in
     * childFragmentManager while it is still attached.
     */
    private fun showNoConnectionDialog() {
        val tag = "no-connection"
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = NoConnectionDialogFragment.invoke(requireContext()).also {
                // The dialog can be closed neither by back nor by outside taps, so it stays until
                // its own actions dismiss it.
                it.isCancelable = false
                it.setAllowDismissClick(false)
            }
            fragment.show(childFragmentManager, tag)
        }
    }

    private fun setupTopNavHeader() {
        // The header belongs to the activity layout, so this call relies on the activity's view
        // hierarchy rather than the fragment's.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.init()
        topNavHeader?.initAuthHeader(getString(R.string.sign_up_text))
        topNavHeader?.showOrHideMenuButton(isVisible = false)
    }

    /**
     * Unlike the locked-account dialog, this one goes into the parent fragment manager with an
     * empty tag. This fragment is set as its target with request code 0.
     */
    private fun showConfirmationDialog(data: ForgotPasswordData) {
        AlertDialogFragment
            .invoke(
                headerText = data.checkEmailHeaderText,
                descriptionText = data.checkEmailDescriptionText,
                positiveText = data.checkEmailButton1Text
            )
            .apply {
                setTargetFragment(this@ForgotPasswordFragment, 0)
                show(this@ForgotPasswordFragment.parentFragmentManager, "")
            }
    }

    /**
     * Shown in childFragmentManager under the tag "error". No lookup is done first, so each
     * emitted event adds a new dialog.
     */
    private fun showAccountLockedDialog(data: ForgotPasswordData) {
        AlertDialogFragment
            .invoke(
                headerText = data.accountLockedHeaderText,
                descriptionText = data.accountLockedDescriptionText,
                positiveText = data.accountLockedButton1Text
            )
            .show(childFragmentManager, "error")
    }
}

/**
 * The choice is made on every composition from isTablet(), and both layouts receive the same
 * sign-up callback.
 */
@Composable
fun ForgotPasswordScreen(onSignUpClick: () -> Unit) =
    if (isTablet()) {
        ForgotPasswordScreenTablet(onSignUpClick)
    } else {
        ForgotPasswordScreenMobile(onSignUpClick)
    }

@Composable
private fun ForgotPasswordScreenTablet(onSignUpClick: () -> Unit) {
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.auth_header_space)),
        containerColor = Color.Transparent,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Inside the Box the alert column is emitted after the content column, so it draws on
            // top of it. Its 55dp horizontal padding against the content's 75dp makes it wider
            // than the form.
            Box {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 75.dp)
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    ForgotPasswordContent()
                }
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 55.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    ForgotPasswordAlert(onSignUpClick = onSignUpClick)
                }
            }
        }
    }
}

@Composable
fun ForgotPasswordScreenMobile(onSignUpClick: () -> Unit) {
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.auth_header_space)),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            ForgotPasswordContent()
        }
        // The alert is emitted after the form column inside the Scaffold content, so it draws over
        // the form instead of taking space in it.
        ForgotPasswordAlert(onSignUpClick = onSignUpClick)
    }
}

@Composable
fun ForgotPasswordContent() {
    // This inner column and SendButton become two separate children of the caller's Column. With
    // the mobile layout's SpaceBetween and fillMaxSize, that pushes the button to the bottom of
    // the screen and the form to the top.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(31.dp))
        Text(
            text = stringResource(R.string.forgot_password),
            style = SVODLoginTextStyles.Title,
        )
        Spacer(Modifier.height(20.dp))
        StepMark()
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.forgot_password_subtitle_text),
            style = SVODLoginTextStyles.Info,
        )
        Spacer(modifier = Modifier.height(30.dp))
        EmailInputField()
    }
    SendButton()
}

@Composable
fun ForgotPasswordAlert(
    model: ForgotPasswordViewModel = koinViewModel(),
    onSignUpClick: () -> Unit
) {
    // Visibility follows state.showAlert, fading in and out instead of appearing abruptly.
    AnimatedVisibility(
        visible = model.state.collectAsStateWithLifecycle().value.showAlert,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        WrappedAlertContainer(onSignUpClick = onSignUpClick)
    }
}

@Composable
private fun EmailInputField(model: ForgotPasswordViewModel = koinViewModel()) {
    val inputEmail = model.inputEmail.collectAsStateWithLifecycle()
    val state = model.state.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.padding(bottom = 65.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One field drives both the hint and the error flag: an empty emailValidationError means
        // no error and no hint text, and any non-empty message turns the field red and is shown as
        // its hint. Each keystroke goes to onEmailChanged.
        InputField(
            text = inputEmail.value,
            label = stringResource(R.string.email_hint),
            hint = state.value.emailValidationError,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            isError = state.value.emailValidationError.isNotEmpty(),
            onTextChange = model::onEmailChanged,
        )
    }
}

@Composable
private fun SendButton(model: ForgotPasswordViewModel = koinViewModel()) {
    val state = model.state.collectAsStateWithLifecycle()
    val buttonText = stringResource(R.string.send_email_button_text)
    // Whether sending is allowed is decided entirely in the view model's state; this composable
    // only mirrors enableButton.
    val isEnabled = state.value.enableButton

    // Taps call performResetPassword. Its outcome comes back only through the loadingState,
    // isError and resetSuccess flows that the fragment collects.
    FlatButton(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth(),
        text = buttonText,
        enabled = isEnabled,
        onClick = model::performResetPassword
    )
}

@Composable
private fun WrappedAlertContainer(
    model: ForgotPasswordViewModel = koinViewModel(),
    onSignUpClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 12.dp,
            end = 20.dp,
        )
    ) {
        // The close icon and the sign-up link both go through onAlertCloseClick, so both paths
        // dismiss the alert the same way.
        AlertContainer(
            onCloseClick = model::onAlertCloseClick,
        ) {
            SignUpAlertText(
                modifier = Modifier.weight(1f),
            ) {
                // The alert is closed before navigating, so the view model's showAlert state is
                // cleared even though this screen is being left.
                model.onAlertCloseClick()
                onSignUpClick()
            }
        }
    }
}
