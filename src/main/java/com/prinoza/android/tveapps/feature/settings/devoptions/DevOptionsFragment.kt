/*
 * Builds a developer-options page in Compose: a fragment hosts a scrollable screen of switch rows
 * and an environment switcher, all backed by DevOptionsViewModel. Each switch row collects one
 * view-model StateFlow with collectAsStateWithLifecycle and sends the flipped value back through a
 * view-model method. Tapping the environment row sets a local flag that shows a dialog, and its
 * rows call changeEnvironment and then clear that flag. Separately, the screen collects the view
 * model's restartApp flow and restarts the app on each emission.
 */
package com.prinoza.android.tveapps.feature.settings.devoptions

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.feature.common.tools.BlackScreenPreviews
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel

/** The developer options page of the settings graph: it shows [DevOptionsScreen]. */
class DevOptionsFragment : AbstractComposeFragment() {

    @Composable
    override fun Content() {
        AppTheme {
            // Inside this vertical scroll the height is unbounded, so the screen's fillMaxSize
            // only stretches its width, and content taller than the window scrolls instead of
            // being cut off.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                DevOptionsScreen()
            }
        }
    }
}

@Composable
fun DevOptionsScreen(viewModel: DevOptionsViewModel = koinViewModel()) {
    // The cast needs the composition's context to be the Activity itself; any other context type
    // makes it throw ClassCastException.
    val currentActivity = LocalContext.current as Activity
    // The flag lives only in this composition: EnvironmentSwitcher sets it to open the dialog and
    // the dialog's onDismiss clears it.
    var showEnvironmentSelectorDialog by remember { mutableStateOf(false) }

    // Keyed on the view model, so collection starts once, restarts only if a different instance is
    // passed, and is cancelled when the screen leaves composition, because launchIn uses the
    // effect's own scope.
    LaunchedEffect(viewModel) {
        viewModel.restartApp
            .onEach {
                // Restart the process: an alarm relaunches MainActivity and the process exits, so
                // the new start reads the stored environment and builds its backend client anew.
                currentActivity.restartAppAction()
            }
            .launchIn(this)
    }

    // The chained paddings add up: the top gets settings_title_top_space plus 20dp, each side gets
    // settings_item_horizontal_space plus 20dp, and the bottom gets 20dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.settings_title_top_space))
            .padding(horizontal = dimensionResource(id = R.dimen.settings_item_horizontal_space))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Developer Options",
            style = MaterialTheme.typography.headlineLarge
                .copy(color = Color.White)
        )
        Spacer(modifier = Modifier.height(40.dp))
        PlayerAdsEnablerOption()
        Divider()
        PlayerAdsSkipEnablerOption()
        Divider()
        RemoteLogsEnablerOption()
        Divider()
        ShowStreamIdEnablerOption()
        Divider()
        PlayerSecureEnablerOption()
        Divider()
        EnvironmentSwitcher(onChangeEnvironmentClick = { showEnvironmentSelectorDialog = true })
    }
    if (showEnvironmentSelectorDialog) {
        EnvironmentSelectorDialog(onDismiss = { showEnvironmentSelectorDialog = false })
    }
}

/**
 * Each row calls changeEnvironment before onDismiss, so the change is sent before the flag in
 * DevOptionsScreen drops the dialog from composition.
 */
@Composable
fun EnvironmentSelectorDialog(viewModel: DevOptionsViewModel = koinViewModel(), onDismiss: () -> Unit) {
    // A back press or a tap outside the dialog also calls onDismiss, which closes it without
    // changing the environment.
    Dialog(onDismiss) {
        // For example, when the current environment is QA, only the DEV and PROD rows are built;
        // the revert row is added under a divider only when the current key passes the check
        // below.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .background(Color.White)
                .padding(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Show only buttons for environments other than the current one
            if (viewModel.currentEnvironment.value != Environment.DEV) {
                EnvironmentSelectorRow(environment = Environment.DEV, onEnvironmentClick = {
                    viewModel.changeEnvironment(it)
                    onDismiss()
                })
            }
            if (viewModel.currentEnvironment.value != Environment.QA) {
                EnvironmentSelectorRow(environment = Environment.QA, onEnvironmentClick = {
                    viewModel.changeEnvironment(it)
                    onDismiss()
                })
            }
            if (viewModel.currentEnvironment.value != Environment.PROD) {
                EnvironmentSelectorRow(environment = Environment.PROD, onEnvironmentClick = {
                    viewModel.changeEnvironment(it)
                    onDismiss()
                })
            }
            if (viewModel.currentEnvironment.value.key != "") {
                Divider()
                EnvironmentSelectorRow(environment = Environment.REVERT, onEnvironmentClick = {
                    viewModel.changeEnvironment(it)
                    onDismiss()
                })
            }
        }
    }
}

/**
 * A full-width 40dp row that is clickable everywhere and hands its own environment back to the
 * caller, so one callback can serve every row.
 */
@Composable
fun EnvironmentSelectorRow(environment: Environment, onEnvironmentClick: (Environment) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable {
                onEnvironmentClick(environment)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = when (environment) {
                Environment.DEV -> "Switch to DEV"
                Environment.QA -> "Switch to QA"
                Environment.PROD -> "Switch to PROD"
                Environment.REVERT -> "Revert to default "
            },
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.titleMedium.copy(color = Color.Black)
        )
    }
}

/**
 * Collects currentEnvironment with the lifecycle, so the label follows changes while the screen is
 * started. The click is delegated unchanged, and the default no-op keeps the row inert when no
 * handler is given.
 */
@Composable
fun EnvironmentSwitcher(viewModel: DevOptionsViewModel = koinViewModel(), onChangeEnvironmentClick: () -> Unit = {}) {
    val currentEnvironment = viewModel.currentEnvironment.collectAsStateWithLifecycle()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable(onClick = onChangeEnvironmentClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Environment ${currentEnvironment.value.name}",
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White)
        )
    }
}

/**
 * Each koinViewModel() call here resolves through the current ViewModelStoreOwner, so this row
 * shares the screen's DevOptionsViewModel instead of creating its own.
 */
@Composable
private fun PlayerAdsEnablerOption(viewModel: DevOptionsViewModel = koinViewModel()) {
    val enableAds by viewModel.adsState.collectAsStateWithLifecycle()
    DevOptionSwitchRow(
        text = "Is ad enable",
        isEnable = { enableAds },
        onChange = viewModel::changeAdsState
    )
}

@Composable
private fun PlayerAdsSkipEnablerOption(viewModel: DevOptionsViewModel = koinViewModel()) {
    val enableAds by viewModel.adsSkipState.collectAsStateWithLifecycle()
    DevOptionSwitchRow(
        text = "Is ad skipp button available",
        isEnable = { enableAds },
        onChange = viewModel::changeAdsSkipState
    )
}

/**
 * isEnable is a lambda, so the current value is read when a tap or recomposition happens. A tap on
 * the row sends the negation, e.g. true becomes onChange(false), while a tap on the switch itself
 * goes through the Switch's own onCheckedChange.
 */
@Composable
internal fun DevOptionSwitchRow(text: String, isEnable: () -> Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onChange(!isEnable()) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White)
        )
        DevOptionSwitch(isEnable, onChange)
    }
}

@Composable
private fun ShowStreamIdEnablerOption(viewModel: DevOptionsViewModel = koinViewModel()) {
    val streamId by viewModel.showStreamId.collectAsStateWithLifecycle()
    DevOptionSwitchRow(
        text = "Show stream id",
        isEnable = { streamId },
        onChange = viewModel::showStreamId
    )
}

@Composable
private fun PlayerSecureEnablerOption(viewModel: DevOptionsViewModel = koinViewModel()) {
    val playerSecure by viewModel.securePlayer.collectAsStateWithLifecycle()
    DevOptionSwitchRow(
        text = "Player secured",
        isEnable = { playerSecure },
        onChange = viewModel::securePlayer
    )
}

@Composable
private fun RemoteLogsEnablerOption(viewModel: DevOptionsViewModel = koinViewModel()) {
    val remoteLots by viewModel.remoteLogs.collectAsStateWithLifecycle()
    // Same pattern as the other switch rows, except the new value goes to
    // setIsFirebaseLoggingEnabled.
    DevOptionSwitchRow(
        text = "Enable remote logs",
        isEnable = { remoteLots },
        onChange = viewModel::setIsFirebaseLoggingEnabled
    )
}

@Composable
private fun DevOptionSwitch(isEnable: () -> Boolean, onChange: (Boolean) -> Unit) {
    // The Switch holds no state of its own: checked comes from isEnable, so it only flips once the
    // caller's state changes and recomposes it. The check icon is drawn in the thumb only while
    // on; null leaves the default thumb.
    Switch(
        checked = isEnable(),
        onCheckedChange = onChange,
        thumbContent = if (isEnable()) {
            {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null
                )
            }
        } else {
            null
        }
    )
}

/**
 * The state is fixed at true and onChange does nothing, so the preview always shows the switch on
 * with its check icon.
 */
@BlackScreenPreviews
@Composable
private fun DevOptionsRowPreview() {
    AppTheme {
        DevOptionSwitchRow(
            text = "Is ad enable",
            isEnable = { true },
            onChange = {}
        )
    }
}
