/*
 * Builds the sign-in screen: a fragment hosts Compose UI, routes the forgot-password and sign-up
 * taps to navigation, and relays LoginViewModel's error, loading and navigation flows to an
 * AuthViewModel owned by its grandparent fragment. LoginScreen picks a tablet or mobile layout,
 * and both layouts share LoginContent and LoginAlert. The leaf composables for email, password,
 * the continue button and the alert each get a LoginViewModel through a koinViewModel() default
 * and collect its state themselves. The fragment builds its own LoginViewModel reference with the
 * navigation email as the Koin parameter.
 */
package com.prinoza.android.tveapps.feature.login

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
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
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.utils.PasswordValidationUtil
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.component.FlatButton
import com.prinoza.android.tveapps.feature.common.ui.component.InputField
import com.prinoza.android.tveapps.feature.common.ui.styles.SVODLoginTextStyles
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.login.widget.AlertContainer
import com.prinoza.android.tveapps.feature.login.widget.StepMark
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.isTablet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginFragment : AbstractComposeFragment() {

    /**
     * Navigation arguments; the email in them is passed to LoginViewModel through parametersOf.
     */
    private val args: LoginFragmentArgs by navArgs()
    /**
     * Looked up from the activity's layout in setupTopNavHeader and kept nullable, so the header
     * calls are skipped if no view with that id exists.
     */
    private var topNavHeader: TopNavHeader? = null

    // Shared with the grandparent fragment that hosts the auth flow
    private val authViewModel: AuthViewModel by viewModel(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    /**
     * Created lazily on first access, so args.email is read only once Content or observe touches
     * the view model.
     */
    private val viewModel: LoginViewModel by viewModel { parametersOf(args.email) }

    @Composable
    override fun Content() {
        LoginScreen(
            onForgotPasswordClick = {
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionToForgotPasswordFragment(
                        email = viewModel.loginCredentials.value.email.trim()
                    )
                )
            },

            onSignUpClick = {
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionToCreateAccountFragment(
                        email = viewModel.loginCredentials.value.email.trim()
                    )
                )
            }
        )
    }

    /**
     * observe runs here because its collectors are tied to viewLifecycleOwner, which exists only
     * once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopNavHeader()
        observe()
    }

    private fun observe() {
        // mapNotNull drops both a null wrapper and a null contentIfNotHandled, so only real
        // exceptions reach the when. This flow goes through launchWhenResumedIn, while loading and
        // navigation below use plain launchIn.
        viewModel.isError
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { exception ->
                when (exception) {
                    is NoInternetConnectionException -> {
                        // The fixed tag lets the lookup below find a dialog that is already
                        // showing, so repeated connection errors do not stack a second
                        // no-connection dialog.
                        val tag = "no-connection"
                        if (childFragmentManager.findFragmentByTag(tag) == null) {
                            NoConnectionDialogFragment(requireContext()).apply {
                                // The dialog can be closed neither by back nor by a tap outside,
                                // so the user must act inside it.
                                setCancelable(false)
                                setAllowDismissClick(false)
                                show(childFragmentManager, tag)
                            }
                        }
                    }
                    is EntitlementsRepository.AccountTemporarilyBlockedException ->
                        AlertDialogFragment(
                            getString(R.string.error_text),
                            getString(R.string.error_account_blocked),
                            getString(R.string.ok_text)
                        ).show(childFragmentManager, "error")

                    else -> authViewModel.showSomethingWentWrongErrorPopup()
                }
            }
            .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // Every loading value is forwarded to the shared AuthViewModel unchanged, so the host's
        // loading indicator follows this screen's state.
        viewModel.loadingState
            .onEach { authViewModel.showOrHideLoading(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Navigation is not done here: each unhandled event is passed to the grandparent's
        // AuthViewModel, which owns the auth flow.
        viewModel.navEvents
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { authViewModel.processNavEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Configures a header view that belongs to the activity, so its visible state is reset to this
     * screen's needs each time the view is created.
     */
    private fun setupTopNavHeader() {
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.apply {
            // init() is called before initAuthHeader so the auth setup is applied after the base
            // setup.
            init()
            initAuthHeader(getString(R.string.sign_up_text))
            showOrHideMenuButton(isVisible = false)
            showOrHideBackButton(isVisible = true)
        }
    }
}

@Composable
fun LoginScreen(
    onForgotPasswordClick: () -> Unit = {},
    onSignUpClick: () -> Unit = {}
) {
    // The layout is chosen on each composition, with the same two callbacks passed to either
    // branch.
    if (isTablet())
        LoginScreenTablet(onForgotPasswordClick, onSignUpClick)
    else
        LoginScreenMobile(onForgotPasswordClick, onSignUpClick)
}

@Composable
private fun LoginScreenTablet(
    onForgotPasswordClick: () -> Unit = {},
    onSignUpClick: () -> Unit = {}
) {
    // The Scaffold's own padding value is ignored, and the top offset comes from auth_header_space
    // instead. The container is transparent here, so only the inner card is white.
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.auth_header_space)),
        containerColor = colorResource(id = android.R.color.transparent)
    ) { _ ->
        //Login layout
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children at top-start, and the alert Column is emitted after the
            // login card, so the alert is drawn over the card's top edge instead of pushing it
            // down.
            Box(contentAlignment = Alignment.TopStart) { //contentAlignment for Alert

                // The white card wraps its content height and keeps 75dp side padding, while the
                // alert uses 55dp, so the alert is wider than the card.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 75.dp)
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    LoginContent(onForgotPasswordClick)
                }
                //Alert layout
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 55.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    LoginAlert(onSignUpClick = onSignUpClick)
                }
            }
        }

    }
}

@Composable
private fun LoginScreenMobile(
    onForgotPasswordClick: () -> Unit = {},
    onSignUpClick: () -> Unit = {}
) {
    // On mobile the whole Scaffold is white and the login column fills the screen with 20dp side
    // padding.
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.auth_header_space)),
        containerColor = colorResource(id = R.color.white)
    ) { _ ->
        //Login layout
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            LoginContent(onForgotPasswordClick)
        }

        //Alert layout
        LoginAlert(onSignUpClick = onSignUpClick)
    }
}


@Composable
fun LoginAlert(
    model: LoginViewModel = koinViewModel(),
    onSignUpClick : () -> Unit = {},
) {
    // Collection follows the lifecycle, so state updates stop reaching this composable while the
    // lifecycle is below started.
    val state by model.state.collectAsStateWithLifecycle()
    // Visibility is driven only by whether alertType is set. Setting it to null fades the alert
    // out, and a non-null value fades it in.
    AnimatedVisibility(
        visible = state.alertType != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        val context = LocalContext.current
        // let gives a non-null alertType to the row content, since the delegated state property
        // cannot be smart-cast.
        state.alertType?.let { alertType ->
            Box(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp)
            ) {
                // The close button calls onAlertCloseClick. LoginAlertRowContent returns a
                // function that is called at once with the container's receiver scope as this.
                AlertContainer(
                    onCloseClick = model::onAlertCloseClick,
                    modifier = Modifier.fillMaxWidth(),
                    closeId = R.id.close_error,
                    content = { LoginAlertRowContent(alertType, context, model, onSignUpClick)(this) }
                )
            }
        }
    }
}

@Composable
fun LoginContent(
    onForgotPasswordClick: () -> Unit = {}
) {
    // The context is needed by applyAccessibilityTag on the title.
    val context = LocalContext.current
    //Login title
    Column(
        horizontalAlignment = Alignment.CenterHorizontally //horizontal horizontalAlignment in a vertical Column will be CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(height = 20.dp))

        //title text
        val signInButtonText = stringResource(R.string.sign_in_button_text)
        // The title reuses the sign-in button string, so the header and the button read the same.
        Text(
            text = signInButtonText,
            modifier = Modifier
                .applyAccessibilityTag(R.id.sign_in_header, context),
            style = SVODLoginTextStyles.Title
        )

        Spacer(modifier = Modifier.height(31.dp))
        StepMark()

        Spacer(modifier = Modifier.height(20.dp))
        EmailInputField()

        Spacer(modifier = Modifier.height(16.dp))
        PasswordInputField()

        Spacer(modifier = Modifier.height(14.dp))

        //Forget Password text
        val ForgetPasswordText = stringResource(R.string.forgot_password)
        // The 65dp bottom padding is the only gap between the forgot-password link and the
        // continue button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 65.dp)
        ) {
            // Only the 20dp-high text is clickable, not the full-width row around it.
            Text(
                text = ForgetPasswordText,
                modifier = Modifier
                    .height(20.dp)
                    .clickable(
                        onClick = onForgotPasswordClick
                    ),
                style = SVODLoginTextStyles.ForgotPassword
            )
        }

        ContinueButton()
    }//end of column
}

@Composable
private fun PasswordInputField(
    model: LoginViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val state by model.state.collectAsStateWithLifecycle()
    // The typed text comes from loginCredentials, while the error flags come from state, so the
    // two flows are collected separately.
    val password = model.loginCredentials.collectAsStateWithLifecycle().value.password
    val passwordError = state.passwordError
    // Each known error type chooses its own hint, and any other value, including null, falls back
    // to the general requirements text. For example, BLANK_SPACE shows
    // password_requirements_blank_space.
    val passwordResId = when(state.passwordErrorType) {
        PasswordValidationUtil.PasswordErrorType.MAXIMUM -> R.string.password_requirements_max
        PasswordValidationUtil.PasswordErrorType.BLANK_SPACE -> R.string.password_requirements_blank_space
        PasswordValidationUtil.PasswordErrorType.SPECIAL_CHARACTER -> R.string.password_requirements_invalid_char
        else -> R.string.password_requirements
    }

    // The hint is always shown; only isError decides whether the field is styled as an error.
    InputField(
        modifier = Modifier
            .applyAccessibilityTag(
                R.id.password_field,
                context
            ),
        text = password,
        label = stringResource(id = R.string.password_hint),
        hint = stringResource(id = passwordResId),
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done,
        isError = passwordError,
        onTextChange = model::updatePassword
    )
}

@Composable
private fun EmailInputField(
    model: LoginViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val state by model.state.collectAsStateWithLifecycle()
    val email = model.loginCredentials.collectAsStateWithLifecycle().value.email
    // emailError is a message, not a flag. Null means no error, so the hint is empty and isError
    // is false. Any message becomes the hint and marks the field as an error.
    val emailError = state.emailError

    InputField(
        modifier = Modifier
            .applyAccessibilityTag(
                R.id.email_field,
                context
            ),
        text = email,
        label = stringResource(id = R.string.email_hint),
        hint = emailError ?: "",
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next,
        isError = emailError != null,
        onTextChange = model::updateEmail
    )
}

@Composable
private fun ContinueButton(
    model: LoginViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val state by model.state.collectAsStateWithLifecycle()
    // The button can only be tapped when state.continueEnable is true, and each tap calls
    // performLogin with no debouncing here.
    FlatButton(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .applyAccessibilityTag(
                R.id.sign_in_btn,
                context
            ),
        text = stringResource(R.string.sign_in_button_text),
        enabled = state.continueEnable,
        onClick = model::performLogin
    )
}

/**
 * The preview passes the default no-op callbacks, and the leaf composables still ask
 * koinViewModel() for a LoginViewModel.
 */
@Preview(showBackground = true)
@Composable
private fun LoginScreenPreview() {
    LoginScreen()
}
