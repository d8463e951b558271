/*
 * Shows the signed-in user's profile settings, starting a login through the view model whenever
 * its state reports no login. The entry composable collects `ProfileViewModel.viewState` and hosts
 * a two-route `NavHost`: the profile page, and a delete-account page that loads `deleteAccountUrl`
 * in a web view. A back arrow above the host shares the nav controller, popping a route or
 * finishing the activity. A private overload turns the view state into content, overlays and a
 * sign-out dialog. A stateless overload draws the profile from plain values, and the previews call
 * it directly.
 */
package com.prinoza.android.tveapps.feature.settings.profile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getSubscriptionIntent
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.component.FlatButton
import com.prinoza.android.tveapps.feature.common.ui.component.LoadingOverlay
import com.prinoza.android.tveapps.feature.common.ui.component.Spinner
import com.prinoza.android.tveapps.feature.common.ui.dialog.AppAlertDialog
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import com.prinoza.android.tveapps.feature.settings.component.SettingsOutlineButton
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.compose.get

/**
 * Entry point. `assetId` and `type` are passed unchanged to `login`, and `autoback` decides
 * whether a completed login closes the screen instead of showing it.
 */
@Composable
fun ProfileScreen(
    assetId: String?,
    type: String?,
    autoback: Boolean,
    viewModel: ProfileViewModel = koinViewModel(),
) {
    // Each new view state recomposes everything below. Collection pauses while the lifecycle is
    // below STARTED.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Keyed on `isLogin`, so this runs on first composition and again each time the flag changes.
    // Whenever it becomes false, for example after logout, a new login is started.
    LaunchedEffect(state.isLogin) {
        if (!state.isLogin) viewModel.login(assetId, type)
    }

    // Remembered so the back arrow and the `NavHost` below act on the same back stack across
    // recompositions.
    val navController = rememberNavController()

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.top_nav__height))
                .padding(start = dimensionResource(R.dimen.settings_profile_back_margin)),
        ) {
            // The cast requires the screen to be hosted in a `ComponentActivity`; any other
            // context throws `ClassCastException` here.
            val context = LocalContext.current as ComponentActivity
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .clickable(Colors.gray25) {
                        // `popBackStack` returns false when only the start route is on the stack.
                        // From DeleteAccount the arrow returns to Profile; from Profile it closes
                        // the activity.
                        if (!navController.popBackStack()) {
                            context.finish()
                        }
                    }
                    .align(Alignment.CenterStart)
                    .size(dimensionResource(R.dimen.settings_profile_back_size)),
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Both routes read the same `state` from the enclosing scope, so a state change
            // recomposes whichever route is showing.
            NavHost(navController, startDestination = ProfileNavigation.Profile.route) {
                composable(route = ProfileNavigation.Profile.route) {
                    ProfileScreen(
                        state = state,
                        autoback = autoback,
                        viewModel = viewModel,
                        onDeleteAccountClick = {
                            navController.navigate(ProfileNavigation.DeleteAccount.route)
                        },
                    )
                }
                // Reached only through the delete button, which the profile content shows only
                // when `deleteAccountUrl` is non-empty.
                composable(route = ProfileNavigation.DeleteAccount.route) {
                    WebViewScreen(url = state.deleteAccountUrl)
                }
            }
        }
    }
}

/**
 * Loads `url` in a JavaScript-enabled web view and shows a spinner while the page is loading.
 */
@Composable
internal fun WebViewScreen(url: String) {
    val state = rememberWebViewState(url)
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            onCreated = { it.settings.javaScriptEnabled = true },
        )
        // Declared after the `WebView` in the `Box`, so the spinner is drawn on top of the page,
        // centred.
        if (state.isLoading) Spinner(Modifier.align(Alignment.Center))
    }
}

/**
 * Each `if` block below is checked on its own. More than one can show at once, for example the
 * loading overlay over the profile content.
 */
@Composable
private fun ProfileScreen(
    state: ProfileViewModel.ViewState,
    autoback: Boolean,
    viewModel: ProfileViewModel,
    onDeleteAccountClick: () -> Unit = {},
) {
    // Held with `remember`, so the dialog stays open across recompositions but not across an
    // activity recreation.
    var showConfirmDialog by remember { mutableStateOf(false) }

    if (state.isLogin) {
        // For example, when the screen is opened with `autoback = true` and login succeeds,
        // `isLogin` turns true and the activity finishes without drawing the profile.
        if (autoback) {
            val context = LocalContext.current
            (context as ComponentActivity).finish()
        } else {
            ProfileScreen(
                userName = state.name,
                email = state.email,
                isSvod = state.isSvodBuild,
                deleteUrl = state.deleteAccountUrl,
                appName = state.appName,
                onLogoutClick = { showConfirmDialog = true },
                updateProfileClick = { viewModel.updateProfile() },
                onDeleteAccountClick = onDeleteAccountClick,
            )
        }
    }

    // Embeds the shared SSO web view whenever the view model asks for it, alongside whatever else
    // is showing.
    if (state.showWebView) {
        SSOWebView()
    }

    if (state.showLoading) {
        LoadingOverlay(Modifier.fillMaxSize())
    }

    if (state.showError) {
        Text(
            text = stringResource(R.string.error_something_went_wrong),
            modifier = Modifier.padding(dimensionResource(R.dimen.settings_profile_error_margin)),
            style = TextStyles.collapsedSeriesTitleRegular,
        )
    }

    // The message depends on the build type, SVOD or TVE. The positive button clears the flag
    // before calling `logout`, so the dialog is dismissed as soon as the user confirms.
    if (showConfirmDialog) {
        AppAlertDialog(
            title = stringResource(R.string.signout_dialog_title),
            message = stringResource(
                if (state.isSvodBuild) R.string.signout_dialog_message_svod
                else R.string.signout_dialog_message_tve,
            ),
            positiveButtonText = stringResource(R.string.signout_dialog_positive_button),
            onPositiveClick = {
                showConfirmDialog = false
                viewModel.logout()
            },
            negativeButtonText = stringResource(R.string.signout_dialog_negative_button),
            onNegativeClick = { showConfirmDialog = false },
        )
    }
}

/**
 * Stateless profile content. It only draws the values passed in and reports clicks through the
 * callbacks, so previews can call it with fixed data.
 */
@Composable
fun ProfileScreen(
    userName: String,
    email: String,
    isSvod: Boolean,
    deleteUrl: String,
    appName: String,
    onLogoutClick: () -> Unit = {},
    updateProfileClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
) {
    val horizontalSpace = dimensionResource(R.dimen.settings_item_horizontal_space)
    val context = LocalContext.current
    // Falls back to 20dp when the dimension resolves to zero or less. For example, 0dp becomes
    // 20dp, while 16dp is used as is.
    Scaffold(
        modifier = Modifier.padding(horizontal = horizontalSpace.takeIf { it > 0.dp } ?: 20.dp),
    ) { paddings ->
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.signed_in_as),
                modifier = Modifier.padding(top = 24.dp),
                style = TextStyles.semiBold18_120,
            )
            Text(
                text = userName,
                modifier = Modifier.applyAccessibilityTag(R.id.name, context),
                style = TextStyles.regular14_100.copy(color = Colors.gray100),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.email_hint),
                style = TextStyles.semiBold18_120,
            )
            Text(
                text = email,
                modifier = Modifier.applyAccessibilityTag(R.id.email, context),
                style = TextStyles.regular14_100.copy(color = Colors.gray100),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The update-profile button appears only in non-SVOD builds; sign-out follows in every
            // build.
            if (!isSvod) {
                SettingsOutlineButton(
                    text = stringResource(R.string.settings_sso_profile),
                    onClick = updateProfileClick,
                )
            }

            SettingsOutlineButton(
                text = stringResource(R.string.sign_out),
                id = R.id.sign_out_btn,
                onClick = onLogoutClick,
            )

            // The cancel button starts whatever intent `getSubscriptionIntent` builds. `appName`
            // is inserted into the explanatory text's format string.
            if (isSvod) {
                // Cancel subscription
                Spacer(modifier = Modifier.height(42.dp))
                FlatButton(
                    text = stringResource(R.string.cancel_subscription),
                    onClick = { context.startActivity(getSubscriptionIntent()) },
                )
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = stringResource(R.string.cancel_subscription_text, appName),
                    style = TextStyles.regular14_140.copy(color = Colors.gray100),
                )
            }

            // `deleteUrl` serves only as a flag here. The page itself is opened by the entry
            // composable's DeleteAccount route through `onDeleteAccountClick`.
            if (deleteUrl.isNotEmpty()) {
                // Delete profile text section
                Spacer(modifier = Modifier.height(62.dp))
                Divider()
                Spacer(modifier = Modifier.height(42.dp))
                SettingsOutlineButton(
                    text = stringResource(R.string.delete_profile),
                    id = R.id.delete_btn,
                    onClick = onDeleteAccountClick,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // SVOD builds get an extra explanation above the deletion note. The note itself is
                // shown in both build types.
                if (isSvod) {
                    Text(
                        text = stringResource(R.string.delete_profile_text),
                        style = TextStyles.regular14_140.copy(color = Colors.gray100),
                    )
                }
                Text(
                    text = stringResource(R.string.account_deletion_note),
                    style = TextStyles.regular14_140.copy(color = Colors.gray100),
                )
            }
        }
    }
}

/**
 * Shows the web view held by `SsoWebViewManager`, which Koin resolves when no manager is passed.
 */
@Composable
private fun SSOWebView(
    manager: SsoWebViewManager = get(),
) {
    // The factory hands back the manager's existing `screenWebView` rather than constructing a new
    // view.
    AndroidView(
        factory = { context ->
            manager.screenWebView
        },
        modifier = Modifier
            .fillMaxSize(),
    )
}

/**
 * TVE layout with an empty delete URL, so the update-profile button shows and the delete section
 * is hidden.
 */
@Pixel4Preview
@Composable
private fun TVEProfileScreenPreview() {
    AppTheme {
        ProfileScreen(
            userName = "preview.user@mail.example",
            email = "preview.user@mail.example",
            isSvod = false,
            deleteUrl = "",
            appName = "App Name",
        )
    }
}

/**
 * TVE layout with a non-empty delete URL, so the divider, delete button and note appear.
 */
@Pixel4Preview
@Composable
private fun TVEProfileScreenWithDeleteSectionPreview() {
    AppTheme {
        ProfileScreen(
            userName = "preview.user@mail.example",
            email = "preview.user@mail.example",
            isSvod = false,
            deleteUrl = "deeplink://deleteProfileScreen",
            appName = "App Name",
        )
    }
}

/**
 * SVOD layout: no update-profile button, but the cancel-subscription block is shown; the delete
 * section stays hidden.
 */
@Pixel4Preview
@Composable
private fun SVODProfileScreenPreview() {
    AppTheme {
        ProfileScreen(
            userName = "preview.user@mail.example",
            email = "preview.user@mail.example",
            isSvod = true,
            deleteUrl = "",
            appName = "App Name",
        )
    }
}

/**
 * SVOD layout with the delete section, including the SVOD-only text above the deletion note.
 */
@Pixel4Preview
@Composable
private fun SVODProfileScreenWithDeleteSectionPreview() {
    AppTheme {
        ProfileScreen(
            userName = "preview.user@mail.example",
            email = "preview.user@mail.example",
            isSvod = true,
            deleteUrl = "deepLink://deleteProfileScreen",
            appName = "App Name",
        )
    }
}
