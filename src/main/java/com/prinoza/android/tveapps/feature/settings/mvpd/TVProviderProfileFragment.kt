/*
 * Shows the signed-in TV provider as a logo or a name, with a sign-out button that asks for
 * confirmation first, and reacts to one-shot navigation events from the view model. The fragment
 * hosts the Compose content through Content() and starts collecting viewModel.onNavigation once
 * its view exists. An error event shows an alert dialog, and a logout event pops this screen off
 * the back stack. The stateful composable reads viewState and owns the confirm-dialog flag, then
 * hands both to a stateless overload that the previews also drive.
 */
package com.prinoza.android.tveapps.feature.settings.mvpd

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.compose.AsyncImage
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.component.AppAlertDialog
import com.prinoza.android.tveapps.feature.common.ui.component.LoadingOverlay
import com.prinoza.android.tveapps.feature.common.ui.styles.TVELoginTextStyles
import com.prinoza.android.tveapps.feature.settings.component.SettingsOutlineButton
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TVProviderProfileFragment : AbstractComposeFragment() {

    /**
     * Resolved through Koin; only its onNavigation flow is consumed in the fragment itself.
     */
    private val viewModel: TVProviderProfileViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, which exists only after the view is created;
        // the job is cancelled when the view is destroyed, and a recreated view starts a new
        // collector.
        observe()
    }

    @Composable
    override fun Content() {
        TVProviderProfileScreen()
    }

    private fun observe() {
        // mapNotNull drops null events and events already consumed, since getContentIfNotHandled
        // yields content only the first time; a re-collected event therefore does not show the
        // dialog or pop the back stack a second time.
        viewModel.onNavigation
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { onNavigation(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onNavigation(navigation: TVProviderProfileViewModel.Navigation) {
        when (navigation) {
            // Shown on childFragmentManager under the tag "error", so the dialog belongs to this
            // fragment rather than to the activity.
            TVProviderProfileViewModel.Navigation.OnError ->
                AlertDialogFragment(
                    getString(R.string.error_text), getString(R.string.error_something_went_wrong),
                    getString(R.string.ok_text)
                )
                    .show(childFragmentManager, "error")

            // Leaves this screen and returns to whatever precedes it on the back stack.
            TVProviderProfileViewModel.Navigation.OnLogout ->
                findNavController().popBackStack()
        }
    }
}

/**
 * Stateful entry point: it gets the view model from Koin unless one is passed in, and it decides
 * when the confirm dialog shows.
 */
@Composable
fun TVProviderProfileScreen(
    viewModel: TVProviderProfileViewModel = koinViewModel(),
) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // rememberSaveable keeps an open dialog open across configuration changes; the rest of the
    // screen state comes from the view model.
    var showConfirmDialog by rememberSaveable { mutableStateOf(false) }
    TVProviderProfileScreen(
        onLogoutClick = {
            showConfirmDialog = true
        },
        viewState = state,
    )

    // doLogout is called only from the confirm button, after the flag is cleared; cancelling just
    // closes the dialog, so a single tap on sign-out never logs out by itself.
    if (showConfirmDialog) {
        AppAlertDialog(
            onConfirmClick = {
                showConfirmDialog = false
                viewModel.doLogout()
            },
            onCancelClick = { showConfirmDialog = false },
            title = stringResource(id = R.string.settings_tv_provider_dialog_title),
            message = stringResource(id = R.string.settings_tv_provider_dialog_message),
            confirmButtonText = stringResource(id = R.string.settings_tv_provider_dialog_positive),
            cancelButtonText = stringResource(id = R.string.cancel_button_name),
        )
    }
}

/**
 * Stateless overload that renders only from viewState and reports taps through onLogoutClick, so
 * it can be shown with fixed states.
 */
@Composable
fun TVProviderProfileScreen(onLogoutClick: () -> Unit, viewState: TVProviderProfileViewModel.ViewState) {
    val context = LocalContext.current
    // The outer box sits below the top navigation bar, and its last child is the loading overlay,
    // so that overlay stacks over the column.
    Box(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.top_nav__height))
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.mvpd_logo_top_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // When isTearOne is true the logo is loaded from providerLogoUrl; otherwise the
                // provider name is shown as text.
                if (viewState.isTearOne) {
                    AsyncImage(
                        model = viewState.providerLogoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = dimensionResource(R.dimen.mvpd_logo_bottom_margin))
                            .height(35.dp)
                            .background(
                                if (LocalInspectionMode.current) Color.LightGray else Color.Transparent,
                            )
                            .applyAccessibilityTag(R.id.mvpd_logo, context),
                    )
                } else {
                    // The 72dp minimum height keeps the sign-out button from moving up when the
                    // name is short.
                    Text(
                        text = viewState.providerName,
                        style = TVELoginTextStyles.LargeSeriesTitleRegular,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .sizeIn(minHeight = 72.dp)
                            .padding(bottom = 24.dp)
                            .applyAccessibilityTag(R.id.mvpd_name, context),
                    )
                }
            }
            SettingsOutlineButton(
                stringResource(id = R.string.sign_out),
                R.id.sign_out_btn,
                onClick = onLogoutClick,
            )
        }
        // Declared after the Column inside the same Box, so it is drawn on top and covers the
        // logo, name and button while loading.
        if (viewState.isLoading) {
            LoadingOverlay(modifier = Modifier.fillMaxSize())
        }
    }
}

@Pixel4Preview
@Composable
private fun Preview_screen_state_loading() {
    // Loading state over the name variant, to check that the overlay covers the content.
    val viewState = TVProviderProfileViewModel.ViewState(
        isLoading = true,
        isTearOne = false,
        providerLogoUrl = "",
        providerName = "Advanced Cable Communications",
    )
    AppTheme {
        TVProviderProfileScreen(onLogoutClick = {}, viewState = viewState)
    }
}

@Pixel4Preview
@Composable
private fun Preview_screen_state_provider_not_tier_one() {
    // Name variant: isTearOne is false, so providerName is rendered and the empty URL is never
    // loaded.
    val viewState = TVProviderProfileViewModel.ViewState(
        isLoading = false,
        isTearOne = false,
        providerLogoUrl = "",
        providerName = "Advanced Cable Communications",
    )
    AppTheme {
        TVProviderProfileScreen(onLogoutClick = {}, viewState = viewState)
    }
}

@Pixel4Preview
@Composable
private fun Preview_screen_state_provider_tier_one() {
    // Logo variant with an empty URL; in inspection mode the 35dp logo area gets a light gray
    // background, so its size shows even though no image loads.
    val viewState = TVProviderProfileViewModel.ViewState(
        isLoading = false,
        isTearOne = true,
        providerLogoUrl = "",
        providerName = "Advanced Cable Communications",
    )
    AppTheme {
        TVProviderProfileScreen(onLogoutClick = {}, viewState = viewState)
    }
}
