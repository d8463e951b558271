/*
 * Builds the create-account screen as a Compose UI hosted in a fragment, and links that UI to the
 * view models that drive sign-up and purchase. The fragment collects flows from
 * CreateAccountViewModel and reacts to them. A registration error opens either a no-connection
 * dialog or a generic error popup, a successful login starts a subscription purchase, and loading
 * changes are passed to AuthViewModel. A purchase navigation event that asks for the home screen
 * moves the root navigation graph to the main fragment. The composables choose a tablet or mobile
 * layout, read field and alert state from a CreateAccountViewModel obtained through
 * koinViewModel(), and send text edits and the register action back to it.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.utils.PasswordValidationUtil
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.component.FlatButton
import com.prinoza.android.tveapps.feature.common.ui.component.InputField
import com.prinoza.android.tveapps.feature.common.ui.styles.SVODLoginTextStyles
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseViewModel
import com.prinoza.android.tveapps.feature.login.widget.AlertContainer
import com.prinoza.android.tveapps.feature.login.widget.StepMark
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import com.prinoza.android.tveapps.utils.isTablet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateAccountFragment : AbstractComposeFragment() {

    companion object {
        private const val EMPTY_AUTH_HEADER = ""
    }

    /**
     * Looked up in the activity's layout, not in this fragment's view; if the activity has no view
     * with that id, it stays null and every ?. call in setupTopNavHeader is skipped.
     */
    private var topNavHeader: TopNavHeader? = null

    private val args: CreateAccountFragmentArgs by navArgs()
    /**
     * Koin receives the two nav arguments and the fragment itself as positional parameters, so
     * their order must match what the CreateAccountViewModel definition reads.
     */
    private val viewModel: CreateAccountViewModel by viewModel {
        parametersOf(args.openedFromFreeTrial, args.email, this)
    }

    /**
     * Scoped to the grandparent fragment, so the instance is shared with whatever else uses that
     * owner; requireParentFragment throws IllegalStateException unless this fragment is nested two
     * levels deep.
     */
    private val authViewModel: AuthViewModel by viewModel(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )
    /**
     * Scoped to the direct parent fragment, so it is shared with sibling fragments under the same
     * parent.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModel(
        ownerProducer = {
            requireParentFragment()
        }
    )

    @Composable
    override fun Content() {
        // The sign-in link in the alert opens the login screen and carries over the email the user
        // has typed so far, read from the input flow at click time.
        CreateAccountScreen {
            val action = CreateAccountFragmentDirections.actionToLoginFragment(
                email = viewModel.input.value.email
            )
            findNavController().navigateSafe(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is set up before the observers start, so the header is already configured
        // when the first loading state arrives.
        setupTopNavHeader()
        observe()
    }

    /**
     * All four collectors run in the view lifecycle scope and are cancelled when the view is
     * destroyed. Error and login-success events use launchWhenResumedIn, while navigation and
     * loading use plain launchIn, which collects for as long as the view scope is active.
     */
    private fun observe() {
        // mapNotNull discards null wrappers and any null returned by getContentIfNotHandled, so
        // only event content that is actually delivered reaches onEach.
        viewModel.isError
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach {
                // Only NoInternetConnectionException gets the dedicated dialog; every other error
                // type falls through to the shared generic popup owned by AuthViewModel.
                if (it is NoInternetConnectionException) {
                    showNoConnectionDialog()
                } else {
                    authViewModel.showSomethingWentWrongErrorPopup()
                }
            }
            .launchWhenResumedIn(scope = viewLifecycleOwner.lifecycleScope)

        // The purchase needs an Activity; if the fragment is detached when the event arrives,
        // activity is null and the purchase is skipped without any message.
        viewModel.onLoginSuccess
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { activity?.let { act -> purchaseViewModel.buySubscription(act) } }
            .launchWhenResumedIn(scope = viewLifecycleOwner.lifecycleScope)

        purchaseViewModel.getNavEvents()
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { event ->
                if (event == AuthViewModel.NavigationEvent.OpenHomeScreen) {
                    navigateHome()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Both true and false values are forwarded, so the shared loading indicator is shown and
        // hidden in step with the view model.
        viewModel.loadingState
            .onEach { isLoading -> authViewModel.showOrHideLoading(isLoading) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showNoConnectionDialog() {

        val fragmentTag = "no-connection"
        // The tag lookup means a second error does not stack another dialog while one with the
        // same tag is still attached to childFragmentManager.
        childFragmentManager.findFragmentByTag(fragmentTag) ?: NoConnectionDialogFragment(
            requireContext()
        ).apply {
            // The dialog cannot be dismissed by back press or by an outside tap, so the user must
            // act on it.
            isCancelable = false
            setAllowDismissClick(false)
        }.show(childFragmentManager, fragmentTag)
    }

    private fun setupTopNavHeader() {
        // Called from onViewCreated, when the fragment is attached; requireActivity would throw
        // IllegalStateException otherwise.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.init()
        topNavHeader?.initAuthHeader(EMPTY_AUTH_HEADER)
        topNavHeader?.showOrHideMenuButton(false)
        topNavHeader?.showOrHideBackButton(true)
    }

    private fun navigateHome() {
        // The root controller is used so the move to the main fragment leaves the nested login
        // graph; if no root controller is found, the ?. call does nothing.
        findRootNavController()?.navigateSafe(NavGraphRootDirections.actionToMainFragment())
    }
}

/**
 * These tags are shared between building the annotations and looking them up in the click handler
 * of TermsAgreement, so both sides must use the same constants.
 */
private const val privacyNoticeTag = "privacyNotice"
private const val termsOfUseTag = "termsOfUse"

@Composable
fun CreateAccountScreen(
    onSignInClick: () -> Unit = {},
) {
    // The layout is chosen when this composable is composed; both branches receive the same
    // sign-in callback.
    if (isTablet()) {
        CreateAccountScreenTablet(
            onSignInClick = onSignInClick,
        )
    } else {
        CreateAccountScreenMobile(
            onSignInClick = onSignInClick,
        )
    }
}

@Preview
@Composable
private fun CreateAccountScreenPreview() {
    AppTheme {
        CreateAccountScreen()
    }
}

@Composable
fun CreateAccountScreenTablet(
    onSignInClick: () -> Unit = {},
) {
    // The tablet container is transparent, and its content is centred both ways on the screen.
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.auth_header_space)),
        containerColor = Color.Transparent,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Box stacks the alert column on top of the white form column. The alert column
            // has 55.dp of horizontal padding against 75.dp for the form, so the alert's column
            // starts 20.dp further out on each side.
            Box {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 75.dp)
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CreateAccountContent()
                }
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 55.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CreateAccountAlert(onSignInClick = onSignInClick)
                }
            }
        }
    }
}

@Composable
fun CreateAccountScreenMobile(
    onSignInClick: () -> Unit = {},
) {
    // The mobile container is white. The alert is emitted beside the scrolling column rather than
    // inside it, so it does not scroll with the form.
    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.auth_header_space)),
        containerColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            CreateAccountContent()
        }
        CreateAccountAlert(onSignInClick = onSignInClick)
    }
}

@Composable
fun CreateAccountContent() {
    // The context is needed only to apply accessibility tags.
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(31.dp))
        Text(
            text = stringResource(id = R.string.create_your_account),
            modifier = Modifier.applyAccessibilityTag(R.id.create_account_header, context),
            style = SVODLoginTextStyles.Title,
        )

        Spacer(Modifier.height(20.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The first StepMark uses its default argument and the second is passed false.
            StepMark()
            StepMark(false)
        }

        Spacer(Modifier.height(20.dp))

        FirstNameInputField()

        Spacer(Modifier.height(20.dp))

        EmailInputField()

        Spacer(Modifier.height(16.dp))

        PasswordInputField()

        Spacer(Modifier.height(32.dp))

        TermsAgreement()
    }

    // Emitted after the inner centred column, so the button is a direct child of the caller's
    // Column and follows that column's arrangement and start alignment, not the form's centring.
    ContinueButton()
}

@Composable
fun CreateAccountAlert(
    vm: CreateAccountViewModel = koinViewModel(),
    onSignInClick: () -> Unit = {},
) {
    val state by vm.state.collectAsStateWithLifecycle()

    // The alert fades in and out as state.showAlert changes; while showAlert is false, nothing is
    // composed.
    AnimatedVisibility(visible = state.showAlert, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
            ),
        ) {
            // The close action calls closeAlert on the same view model that supplies showAlert.
            AlertContainer({ vm.closeAlert() }) {
                SignInAlertText(onSignInClick = { onSignInClick() })
            }
        }
    }
}

@Composable
private fun FirstNameInputField(
    vm: CreateAccountViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val state by vm.state.collectAsStateWithLifecycle()

    // The validation message doubles as the hint, and the error flag comes from whether it is
    // non-empty; for example, an empty message gives a normal field and any text marks it as an
    // error.
    InputField(
        modifier = Modifier.applyAccessibilityTag(R.id.name_field, context),
        label = stringResource(id = R.string.first_name),
        hint = state.firstNameValidationError,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next,
        isError = state.firstNameValidationError.isNotEmpty(),
        onTextChange = vm::updateFirstName,
    )
}

@Composable
private fun EmailInputField(vm: CreateAccountViewModel = koinViewModel()) {
    val context = LocalContext.current
    // The field text comes from the input flow, so an email set in the view model, such as one
    // from the nav arguments, appears already filled in.
    val input by vm.input.collectAsStateWithLifecycle()
    val state by vm.state.collectAsStateWithLifecycle()

    InputField(
        modifier = Modifier.applyAccessibilityTag(R.id.email_field, context),
        label = stringResource(id = R.string.email_hint),
        text = input.email,
        hint = state.emailValidationError,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next,
        isError = state.emailValidationError.isNotEmpty(),
        onTextChange = vm::updateEmail,
    )
}

@Composable
private fun PasswordInputField(vm: CreateAccountViewModel = koinViewModel()) {
    val context = LocalContext.current
    val state by vm.state.collectAsStateWithLifecycle()

    // Three error types get their own message; any other value, including the no-error case, shows
    // the general password requirements text.
    val passwordValidationError = when (state.passwordErrorType) {
        PasswordValidationUtil.PasswordErrorType.MAXIMUM -> R.string.password_requirements_max
        PasswordValidationUtil.PasswordErrorType.BLANK_SPACE -> R.string.password_requirements_blank_space
        PasswordValidationUtil.PasswordErrorType.SPECIAL_CHARACTER -> R.string.password_requirements_invalid_char
        else -> R.string.password_requirements
    }

    // The hint is always one of the requirement messages, and only state.passwordInvalid decides
    // whether it is styled as an error.
    InputField(
        modifier = Modifier.applyAccessibilityTag(R.id.password_field, context),
        label = stringResource(id = R.string.password_hint),
        hint = stringResource(passwordValidationError),
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done,
        isError = state.passwordInvalid,
        onTextChange = vm::updatePassword,
    )
}

@Composable
private fun ContinueButton(vm: CreateAccountViewModel = koinViewModel()) {
    val context = LocalContext.current
    val state by vm.state.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // The button is clickable only while state.buttonEnable is true.
    FlatButton(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .applyAccessibilityTag(R.id.continue_btn, context),
        text = stringResource(id = R.string.continue_button_text),
        enabled = state.buttonEnable,
        onClick = {
            focusManager.clearFocus()
            vm.performRegister()
        },
    )
}

@Composable
internal fun SignInAlertText(modifier: Modifier = Modifier, onSignInClick: () -> Unit = {}) {
    val annotatedString: AnnotatedString = buildAnnotatedString {
        append(stringResource(R.string.error_email_taken_part_1) + " ")
        append(" " + stringResource(R.string.sign_up_brand_name) + " ")

        // The "click" annotation is pushed before the style, so it covers exactly the same range
        // as the styled part-2 text.
        pushStringAnnotation("click", annotation = "click")
        pushStyle(
            style = SpanStyle(
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            ),
        )
        // The style is popped first and the pop after it closes
        // the annotation. Pops must follow the reverse of the pushes.
        append(stringResource(R.string.error_email_taken_part_2))
        pop()
        pop()

        append(" " + stringResource(R.string.error_email_taken_part_3) + " ")
    }

    // onClick receives the character offset of the tap. remember is keyed on both the callback and
    // the string, so the handler is rebuilt whenever either changes.
    ClickableText(
        text = annotatedString,
        style = SVODLoginTextStyles.AlertText,
        modifier = modifier,
        onClick = remember(onSignInClick, annotatedString) {
            { offset: Int ->
                if (annotatedString.getStringAnnotations("click", offset, offset)
                        .firstOrNull() != null
                ) {
                    onSignInClick()
                }
            }
        },
    )
}

@Composable
private fun TermsAgreement() {
    val context = LocalContext.current
    // Each link's annotation stores its target URL as the annotation item, and the click handler
    // opens that item as a Uri.
    val annotatedString: AnnotatedString = buildAnnotatedString {
        append(stringResource(R.string.legal_part_1) + " ")

        // The privacy annotation covers only the legal_part_2 text appended inside it.
        pushStringAnnotation(
            tag = privacyNoticeTag,
            annotation = stringResource(R.string.setting_privacy_link),
        )

        pushStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            ),
        )

        // The style is popped first and the annotation just after it, in reverse push order.
        // This keeps the two links' ranges separate.
        append(stringResource(R.string.legal_part_2))
        pop()

        pop()

        // The connecting text sits between the two annotated ranges, so tapping it opens nothing.
        append(" " + stringResource(R.string.legal_part_and) + " ")

        // The terms annotation covers only the legal_part_3 text appended inside it.
        pushStringAnnotation(
            tag = termsOfUseTag,
            annotation = stringResource(R.string.setting_terms_of_use_link),
        )

        pushStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            ),
        )

        append(stringResource(R.string.legal_part_3))
        pop()

        pop()
    }

    ClickableText(
        text = annotatedString,
        style = SVODLoginTextStyles.Terms,
        modifier = Modifier.padding(bottom = 53.dp),
        onClick = { offset ->
            annotatedString.getStringAnnotations(privacyNoticeTag, offset, offset)
                .firstOrNull()?.let {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                }

            annotatedString.getStringAnnotations(termsOfUseTag, offset, offset)
                .firstOrNull()?.let {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                }
        },
    )
}
