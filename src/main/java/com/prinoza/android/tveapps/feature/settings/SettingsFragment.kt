/*
 * Builds the settings screen in Compose, inside a fragment that also handles the rows' clicks.
 * Content provides the fragment through LocalSettingsClickListener, so every row that OptionsGroup
 * draws calls back into it without the listener being passed down: toggle rows call
 * onSettingsToggle and all other rows call onSettingsSectionClick. SettingsScreen, Settings and
 * SettingsFooter each get a SettingsViewModel from koinViewModel and draw its settingsList groups
 * and footerState. The model is refreshed on every resume, and its toast events are shown or
 * cancelled by a coroutine that lives as long as the screen stays in composition.
 */
package com.prinoza.android.tveapps.feature.settings

import android.content.Intent
import android.provider.Settings as AndroidSettings
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.settings.BaseSettingsViewModel
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.base.utils.extentions.showLongToast
import com.prinoza.android.tveapps.base.utils.extentions.showToast
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.component.ComposableLifecycle
import com.prinoza.android.tveapps.feature.common.ui.component.Material2Switch
import com.prinoza.android.tveapps.feature.common.ui.styles.SettingTextStyles
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import com.prinoza.android.tveapps.feature.main.MainActivityProvider
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import com.prinoza.android.tveapps.utils.extensions.openMail
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel

/**
 * A mostly transparent white, drawn behind every option row.
 */
private val optionBackground: Color = Color(0x1AFFFFFF)
/**
 * Shared by the option rows and the footer so that their text starts at the same inset.
 */
internal val contentHorizontalPadding = 20.dp

/**
 * Outside a provider, rows get an object that overrides nothing, so every callback falls back to
 * the interface's own default bodies.
 */
internal val LocalSettingsClickListener: ProvidableCompositionLocal<SettingsClickListener> = compositionLocalOf<SettingsClickListener> {
    object : SettingsClickListener {}
}

/**
 * The settings screen: its rows and footer ([SettingsScreen], [SettingsFooter]); a row opens its
 * page, web page, mail, the system caption settings or the consent service's privacy manager.
 */
class SettingsFragment : AbstractComposeFragment(), SettingsClickListener {

    @Composable
    override fun Content() {
        AppTheme {
            // Providing the fragment here is what routes row taps to onSettingsSectionClick and
            // onSettingsToggle.
            CompositionLocalProvider(LocalSettingsClickListener provides this) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The rows take the room that the footer leaves: the screen's scaffold fills all it is given.
                    Box(modifier = Modifier.weight(1f)) {
                        SettingsScreen()
                    }
                    SettingsFooter()
                }
            }
        }
    }

    /**
     * The title is resolved for every item but only passed on as the page title for download
     * options, acknowledgments and the web pages. The privacy manager opens only when the activity
     * implements MainActivityProvider and returns a policy manager. Any item with no branch, such
     * as a toggle, falls to else and does nothing.
     */
    override fun onSettingsSectionClick(item: SettingItem) {
        val title = getString(item.titleRes)
        when (item) {
            SettingItem.Profile -> navigate(SettingsFragmentDirections.toProfileActivity())
            // Uses the root controller, so this route leaves the settings graph; when no root
            // controller is found, the safe call skips navigation.
            SettingItem.TVProviderLogin -> findRootNavController()?.navigateSafe(NavGraphRootDirections.actionToTvProvider())
            SettingItem.TVProviderProfile -> navigate(SettingsFragmentDirections.toMvpdLoginProfile())
            SettingItem.DownloadOptions -> navigate(SettingsFragmentDirections.actionToDownloadOptionsFragment(title))
            SettingItem.Acknowledgments -> navigate(SettingsFragmentDirections.actionToAcknowlegmentsFragment("acknowlegments", title))
            SettingItem.Troubleshooting -> navigate(SettingsFragmentDirections.toTroubleshooting())
            SettingItem.DevOptions -> navigate(SettingsFragmentDirections.toDevOptions())
            SettingItem.Captions -> startActivity(Intent(AndroidSettings.ACTION_CAPTIONING_SETTINGS))
            is SettingItem.ContactUs -> openMail(item.email)
            is SettingItem.Accessibility -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.PrivacyNotice -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.TermsOfUse -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.Support -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.AdChoices -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.Nielsen -> navigate(SettingsFragmentDirections.toWebViewFragment(title, item.url))
            is SettingItem.PrivacyManager -> (activity as? MainActivityProvider)?.providePolicyManager()?.loadPrivacyManager()
            else -> Unit
        }
    }

    private fun navigate(directions: NavDirections) = findNavController().navigateSafe(directions)
}

@Composable
fun SettingsScreen(model: SettingsViewModel = koinViewModel()) {
    val context = LocalContext.current

    // The constant key starts collection once, when the screen enters composition, and cancels it
    // when the screen leaves. Only the most recently shown toast is held, so a Cancel event
    // dismisses that one and clears the reference; a second Cancel then does nothing.
    LaunchedEffect(true) {
        var toast: Toast? = null
        model.toast.onEach { event ->
            when (event) {
                BaseSettingsViewModel.ToastEvent.Cancel -> {
                    toast?.cancel()
                    toast = null
                }
                is BaseSettingsViewModel.ToastEvent.Show -> {
                    toast = if (event.isLong) {
                        context.showLongToast(event.message)
                    } else {
                        context.showToast(event.message)
                    }
                }
            }
        }.launchIn(this)
    }

    // Runs on every ON_RESUME, including a return from a page opened from this screen, so the
    // lists and footer are reloaded.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.refresh()
        }
    }

    Scaffold(modifier = Modifier.fillMaxSize()) {
        // The whole list scrolls as one block, because Settings lays its groups out in a plain
        // Column rather than a lazy list.
        Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Settings()
        }
    }
}

@Composable
internal fun Settings(
    model: SettingsViewModel = koinViewModel(),
) {
    // Collected only while the lifecycle is at least STARTED; each inner list is one group.
    val state by model.settingsList.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // Groups are separated by 32dp, and rows within a group are separated only by dividers.
        for (list in state) {
            OptionsGroup(list)
        }
    }
}

@Composable
private fun OptionsGroup(list: List<SettingItem>) {
    // Read once per group; every row in the group shares this listener.
    val listener = LocalSettingsClickListener.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        list.forEachIndexed { index, item ->
            when (item) {
                is SettingItem.ToggleSettingsItem -> {
                    ToggleOption(
                        label = stringResource(item.titleRes),
                        isChecked = item.isChecked,
                        id = item.id,
                        toggleId = item.toggleId,
                        onChange = { listener.onSettingsToggle(item, it) }
                    )
                }

                else -> {
                    NavigationOption(
                        label = stringResource(item.titleRes),
                        id = item.id,
                        onClick = { listener.onSettingsSectionClick(item) },
                    )
                }
            }
            // Dividers go between rows, never after the last one: a group of three rows gets two
            // dividers, and a single-row group gets none.
            if (index != list.lastIndex) {
                Divider(color = Color(0xFF404040))
            }
        }
    }
}

/**
 * The opt-in is needed for combinedClickable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OptionRow(
    label: String,
    id: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val context = LocalContext.current
    // Background and click handling come before padding, so the whole 44dp row, including the
    // inset area, is tinted and tappable, while the padding only moves the label and trailing
    // content inward.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(optionBackground)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = contentHorizontalPadding)
            .applyAccessibilityTag(id, context),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted label takes whatever width the trailing content leaves, pushing that
        // content to the row's end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyles.regular14_100,
        )
        content()
    }
}

@Composable
private fun NavigationOption(
    label: String,
    id: Int,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Navigation rows leave the trailing slot empty, so only the label shows.
    OptionRow(label, id, onClick, onLongClick) {}
}

@Composable
private fun ToggleOption(
    label: String,
    isChecked: Boolean,
    id: Int,
    toggleId: Int,
    onChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // A tap on the row sends the opposite of the current state: with isChecked true it calls
    // onChange(false). Keying remember on both values rebuilds the lambda when either one changes,
    // so a tap never uses a stale isChecked.
    val onClick = remember(isChecked, onChange) {
        { onChange(!isChecked) }
    }
    OptionRow(label, id, onClick, {}) {
        // The switch passes its own new value straight to onChange, while the row tap flips it via
        // the remembered onClick; both paths reach the same callback.
        Material2Switch(
            checked = isChecked,
            onCheckedChange = onChange,
            modifier = Modifier.applyAccessibilityTag(toggleId, context),
        )
    }
}

/**
 * The caller's modifier is applied after the built-in full width and padding, so it cannot replace
 * them.
 */
@Composable
internal fun SettingsFooter(
    modifier: Modifier = Modifier,
    model: SettingsViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val state by model.footerState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = contentHorizontalPadding)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Nothing is drawn until footerState is non-null, and each line is left out when its own
        // value is null. Tapping the version text calls onVersionClick on the model.
        state?.versionName?.let { versionName ->
            Text(
                text = stringResource(R.string.settings_app_version_placeholder, versionName),
                modifier = Modifier
                    .clickable(onClick = { model.onVersionClick() })
                    .applyAccessibilityTag(R.id.app_version, context),
                style = SettingTextStyles.Version,
            )
        }
        state?.copyright?.let { copyright ->
            Text(
                text = copyright,
                style = SettingTextStyles.Copyright,
            )
        }
    }
}
