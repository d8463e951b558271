/*
 * Runs a troubleshooting flow inside a fragment, where a view model's state decides whether a
 * spinner, a remote-logging switch or a small navigation graph of steps is shown. The same state
 * also moves the user through that graph. The steps go from start, to terms agreement, to ticket
 * entry, to finish. The start and agreement buttons ask the view model for the next step, and
 * ticket entry hands it the typed number. The screen itself only navigates in reaction to state
 * changes, so the view model decides the order of steps. Each step screen takes plain callbacks
 * with no-op defaults, and the previews rely on those defaults.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleShootingViewState
import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.component.BorderedButton
import com.prinoza.android.tveapps.feature.common.ui.component.FlatButton
import com.prinoza.android.tveapps.feature.common.ui.component.Spinner
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the flow in the fragment. Leaving the flow pops this fragment off the fragment's own
 * navigation controller, which is separate from the inner Compose controller.
 */
class TroubleshootingFragment : AbstractComposeFragment() {

    @Composable
    override fun Content() {
        AppTheme {
            TroubleshootingScreen({ findNavController().popBackStack() })
        }
    }
}

@Composable
fun TroubleshootingScreen(
    onBackPressed: () -> Unit = {},
    viewModel: TroubleshootingViewModel = koinViewModel(),
) {
    // Remembered here rather than in TroubleshootingGraph, so the same controller object is kept
    // while the spinner or the logging switch temporarily replaces the graph.
    val navController = rememberNavController()
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Keyed on the state, so the effect runs again only when the state changes to an unequal
    // value. Start needs no branch because it is the graph's start destination. Loading and
    // LoggingSwitcher leave navigation alone.
    LaunchedEffect(state) {
        when (state) {
            TroubleShootingViewState.AgreeTerms -> navController.navigate(TroubleshootingRoute.Agreement.route)
            TroubleShootingViewState.EnterTicketNumber -> navController.navigate(TroubleshootingRoute.TaskNumber.route)
            TroubleShootingViewState.Finished -> {
                navController.navigate(TroubleshootingRoute.Finish.route, navOptions {
                    // Pops every earlier step, including the graph root, before showing Finish, so
                    // a back press cannot return to ticket entry or the agreement.
                    popUpTo(navController.graph.id) { inclusive = true }
                })
            }
            else -> {}
        }
    }
    // Bound to s so that the smart cast lets LoggingSwitcher's isEnabled be read. Every state
    // other than these two shows the step graph.
    when (val s = state) {
        is TroubleShootingViewState.Loading -> {
            // The spinner sits in the top-left corner of the full screen.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Spinner()
            }

        }
        is TroubleShootingViewState.LoggingSwitcher -> {
            TroubleshootingLogSettingScreen(
                isLogEnabled = s.isEnabled,
                onDissable = { viewModel.disableLogging() }
            )
        }
        else -> TroubleshootingGraph(navController, onBackPressed)
    }
}

/**
 * Takes the controller from TroubleshootingScreen, so navigation triggered there by state changes
 * acts on this NavHost. The default view model is resolved here, before the destinations run.
 * Every step therefore shares this one instance instead of getting one per back-stack entry.
 */
@Composable
private fun TroubleshootingGraph(
    navController: NavHostController,
    onBackPressed: () -> Unit,
    viewModel: TroubleshootingViewModel = koinViewModel(),
) {
    // Top padding keeps the steps below the top navigation bar, whose height comes from resources.
    NavHost(
        navController = navController,
        startDestination = TroubleshootingRoute.Start.route,
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.top_nav__height))
    ) {
        // Next does not navigate by itself. Moving on depends on the view model producing a state
        // that the effect in TroubleshootingScreen turns into navigation.
        composable(TroubleshootingRoute.Start.route) {
            TroubleshootingStartScreen(
                onNextClick = {
                    viewModel.onNextStep()
                },
            )
        }
        composable(TroubleshootingRoute.Agreement.route) {
            TroubleshootingAgreement(
                onNextClick = {
                    viewModel.onNextStep()
                },
            )
        }
        // Apply passes the typed text to the view model. Cancel leaves the whole flow through the
        // fragment's back action instead of going back one step.
        composable(TroubleshootingRoute.TaskNumber.route) {
            TroubleshootingEnterTaskScreen(
                onApplyTicket = { number ->
                    viewModel.enableTroubleshooting(number)
                },
                onCancel = onBackPressed,
            )
        }
        // Reached only through the Finished state, whose navigation empties the back stack beneath
        // it.
        composable(TroubleshootingRoute.Finish.route) {
            TroubleshootingFinishScreen()
        }
    }
}

@Composable
fun TroubleshootingStartScreen(onNextClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.title_get_started),
            style = TextStyles.semiBold24_120
        )

        // The description takes the remaining height through weight, which pushes the button to
        // the bottom edge.
        Text(
            text = stringResource(R.string.description_get_started),
            style = TextStyles.regular16_140.copy(color = Colors.gray200),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp)
        )
        FlatButton(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.btn_troubleshooting_next),
            onClick = onNextClick
        )
    }
}

@Composable
fun TroubleshootingAgreement(onNextClick: () -> Unit = {}) {
    val scrollState = rememberScrollState()
    // Only ever set to true, so once the end of the terms has been seen, the button stays enabled
    // even if the user scrolls back up.
    var isButtonEnable by remember { mutableStateOf(false) }

    // The agree button becomes available once the terms are scrolled to the end
    LaunchedEffect(true) {
        snapshotFlow { scrollState.value == scrollState.maxValue }
            .collect {
                // Both the offset and the scroll range are read: the range is known only after
                // layout, and terms that fit on the screen (range 0) are at their end unscrolled.
                if (it) {
                    isButtonEnable = true
                }
            }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.troubleshooting_terms_title),
            style = TextStyles.semiBold24_120
        )
        Text(
            text = stringResource(R.string.troubleshooting_terms),
            style = TextStyles.regular16_140.copy(color = Colors.gray200),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp)
                .verticalScroll(scrollState)
        )
        FlatButton(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.agree_label),
            enabled = isButtonEnable,
            onClick = onNextClick
        )
    }
}

@Composable
fun TroubleshootingEnterTaskScreen(
    onApplyTicket: (String) -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Held only in this composable, so the typed ticket is lost when the screen leaves
    // composition.
    var text by remember { mutableStateOf("") }
    // Recomputed only when the text changes. Whitespace-only input keeps Apply disabled: "   "
    // gives false, while " 7" gives true.
    val isApplyEnable by remember { derivedStateOf { text.isNotBlank() } }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.title_please_enter_ticket),
            style = TextStyles.semiBold24_120
        )
        // Centres the field in the space between the title and the buttons.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            TextField(
                value = text,
                onValueChange = { text = it },
                textStyle = TextStyles.semiBold20_120.copy(textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = Color.White,
                    focusedIndicatorColor = Colors.gray400,
                    unfocusedIndicatorColor = Colors.gray400,
                )
            )
        }

        FlatButton(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.btn_apply),
            enabled = isApplyEnable,
            onClick = { onApplyTicket(text) }
        )
        Spacer(modifier = Modifier.height(10.dp))
        BorderedButton(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.btn_cancel),
            onClick = onCancel
        )
    }

}

@Composable
fun TroubleshootingFinishScreen() {
    // Offers no actions of its own, only the thank-you title and text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.title_thank_you),
            style = TextStyles.semiBold24_120
        )
        Text(
            text = stringResource(R.string.description_thank_you),
            style = TextStyles.regular16_140.copy(color = Colors.gray200),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp)
        )
    }
}

@Composable
fun TroubleshootingLogSettingScreen(
    isLogEnabled: Boolean = false,
    onDissable: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.title_remote_logging),
                style = TextStyles.semiBold24_120
            )
            val label =
                if (isLogEnabled) stringResource(R.string.btn_troubleshooting_enabled)
                else stringResource(R.string.btn_troubleshooting_disabled)
            // The label reflects the current state, but the button is clickable only while logging
            // is on. It can therefore only switch logging off.
            FlatButton(
                text = label,
                enabled = isLogEnabled,
                onClick = onDissable
            )
        }
    }
}

/**
 * The previews use each screen's default no-op callbacks.
 */
@Pixel4Preview
@Composable
private fun TroubleShootingStartPreview() {
    AppTheme {
        TroubleshootingStartScreen()
    }
}

@Pixel4Preview
@Composable
private fun TroubleshootingAgreementPreview() {
    AppTheme {
        TroubleshootingAgreement()
    }
}

@Pixel4Preview
@Composable
private fun TroubleshootingEnterTaskPreview() {
    AppTheme {
        TroubleshootingEnterTaskScreen()
    }
}

@Pixel4Preview
@Composable
private fun TroubleshootingFinishPreview() {
    AppTheme {
        TroubleshootingFinishScreen()
    }
}

/**
 * Shows the disabled look, because isLogEnabled defaults to false.
 */
@Pixel4Preview
@Composable
private fun TroubleshootingLogsPreview() {
    AppTheme {
        TroubleshootingLogSettingScreen()
    }
}
