/*
 * Draws a row of tappable action buttons for a priority card, each one a round icon above a text
 * label. ActionButtons walks the list of ActionButton models and sends each one through
 * ToComposable to its own composable, which picks the icon, label string, fill style and test id.
 * Those composables all go through a chain of ActionButton overloads: drawable id, then painter
 * and AnnotatedString, then an icon slot inside a column. Because of that chain every button gets
 * the same minimum size, spacing, label style and semantics. Clicks are attached by the row as a
 * modifier, so the single-button composables never handle clicks themselves.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.component.DownloadIcon
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.isTablet

@Composable
fun ActionButtons(
    buttons: List<ActionButton>,
    clickListener: ((ActionButton) -> Unit)?,
    disableRippleEffect: Boolean = false,
) {
    // Buttons sit side by side with a fixed 16dp gap. The row neither wraps nor scrolls, so a long
    // list simply runs past the available width.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        buttons.forEach {
            // Each button's composition is keyed by its model value, so reordering the list keeps
            // the state with its button. Equal models in one list get the same key.
            key(it) {
                // The clickable modifier is applied even when clickListener is null. In that case
                // a tap still shows the ripple (unless disabled) but invokes nothing.
                it.ToComposable(
                    Modifier.clickable(
                        disableRippleEffect = disableRippleEffect,
                        onClick = { clickListener?.invoke(it) }
                    )
                )
            }
        }
    }
}

@Composable
fun ActionButton.ToComposable(modifier: Modifier = Modifier) {
    // Any model not matched by the branches below falls to else and renders nothing.
    when (this) {
        // A null text2 becomes "", which makes PlayActionButton draw the plain single-colour
        // label.
        ActionButton.SignIn -> SignInActionButton(modifier)
        is ActionButton.PlayButton -> PlayActionButton(text1, modifier, text2 ?: "")
        is ActionButton.AddButton -> AddActionButton(modifier)
        is ActionButton.Profile -> ProfileActionButton(modifier)
        is ActionButton.RemoveButton -> RemoveActionButton(modifier)
        is ActionButton.ReplayButton -> ReplayActionButton(modifier)
        is ActionButton.CollectionButton -> CollectionActionButton(modifier)
        is ActionButton.InfoButton -> InfoActionButton(modifier)
        is ActionButton.EmailButton -> EmailActionButton(modifier)
        is ActionButton.DownloadButton -> DownloadActionButton(state, modifier)
        is ActionButton.HubButton -> HubActionButton(modifier)
        else -> Unit
    }
}

/**
 * Turns a drawable id into a painter and wraps the plain label string, then defers to the painter
 * overload. Modifier and resId are passed by name because that overload orders them differently.
 */
@Composable
fun ActionButton(
    @DrawableRes iconId: Int,
    label: String,
    type: ActionButtonType,
    @IdRes resId: Int = 0,
    modifier: Modifier = Modifier,
    isTablet: Boolean = isTablet(),
    @IdRes textTag: Int = R.id.unknown
) {
    ActionButton(
        painter = painterResource(iconId),
        label = AnnotatedString(label),
        type = type,
        modifier = modifier,
        resId = resId,
        isTablet = isTablet,
        textTag = textTag
    )
}

/**
 * Builds the icon slot as a round_button__size circle holding the painter, then hands it to the
 * slot-based overload.
 */
@Composable
fun ActionButton(
    painter: Painter,
    label: AnnotatedString,
    type: ActionButtonType,
    modifier: Modifier = Modifier,
    @IdRes resId: Int = 0,
    isTablet: Boolean = isTablet(),
    @IdRes textTag: Int = R.id.unknown
) {
    ActionButton(
        label = label,
        modifier = modifier,
        icon = {
            val iconModifier = Modifier
                .size(dimensionResource(R.dimen.round_button__size))
                .clip(CircleShape)
                .run {
                    // The run block returns the chosen modifier: SOLID fills the circle white, and
                    // BORDERED leaves it transparent with a 1dp white ring.
                    when (type) {
                        ActionButtonType.SOLID -> background(Color.White)
                        ActionButtonType.BORDERED -> border(1.dp, Color.White, CircleShape)
                    }
                }

            Box(modifier = iconModifier, contentAlignment = Alignment.Center) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                Icon(painter, null, tint = Color.Unspecified)
            }
        },
        resId = resId,
        isTablet = isTablet,
        textTag = textTag
    )
}

/**
 * Base layout shared by all buttons: the icon slot above the label, with sizing and test semantics
 * wrapped around both.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActionButton(
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    @IdRes resId: Int = 0,
    isTablet: Boolean = isTablet(),
    @IdRes textTag: Int = R.id.unknown
) {
    val context = LocalContext.current
    // The caller's modifier is chained last, after the semantics and minimum size. A clickable
    // from ActionButtons therefore covers the whole sized column, and the button can grow past the
    // minimums but not shrink below them.
    val buttonModifier = Modifier
        .semantics {
            // resId 0 is the "no tag" default. Resources.getResourceName throws for an id it
            // cannot find, so 0 must be skipped.
            if (resId != 0) {
                // Exposes the test tag as a view resource id, so tools that match by resource id
                // can find the button.
                testTagsAsResourceId = true
                testTag = context.resources.getResourceName(resId)
            }
        }
        .sizeIn(
            minWidth = dimensionResource(R.dimen.priority_feature_card__btn_min_width),
            minHeight = dimensionResource(R.dimen.priority_feature_card__btn_min_height),
        )
        .then(modifier)
    // On tablets the icon and label line up at the start edge; on other devices they are centred.
    val horizontalAlignment =
        if (isTablet) Alignment.Start else Alignment.CenterHorizontally
    Column(
        modifier = buttonModifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = horizontalAlignment
    ) {
        // The icon is composed first and the label 8dp below it.
        icon()
        Text(
            text = label,
            modifier = Modifier.applyAccessibilityTag(textTag, context),
            style = ComponentsTexStyles.featureActionButtonText,
        )
    }
}

@Composable
fun SignInActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_get_access,
        label = stringResource(R.string.sign_in_button_text),
        type = ActionButtonType.BORDERED,
        resId = R.id.iv_key_icon,
        modifier = modifier
    )
}

/**
 * With additionLabel the label is two-toned. For example, label "Play" and additionLabel "S1 E2"
 * give "Play | " in white followed by "S1 E2" in gray100. No resId is passed, so the base adds no
 * tag and the iv_play tag comes from this modifier instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PlayActionButton(label: String, modifier: Modifier = Modifier, additionLabel: String = "") {
    val context = LocalContext.current
    ActionButton(
        painter = painterResource(R.drawable.ic_feature_action_play),
        label = if (additionLabel.isNotEmpty()) buildAnnotatedString {
            withStyle(SpanStyle(color = Color.White)) { append("$label | ") }
            withStyle(SpanStyle(color = Colors.gray100)) { append(additionLabel) }
        } else AnnotatedString(label),
        type = ActionButtonType.SOLID,
        modifier = modifier.semantics {
            testTagsAsResourceId = true
            testTag = context.resources.getResourceName(R.id.iv_play)
        }
    )
}

@Composable
fun AddActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_add,
        label = stringResource(R.string.add_list_button),
        type = ActionButtonType.BORDERED,
        resId = R.id.btn_add_to_my_list,
        modifier = modifier
    )
}

/**
 * Uses the same icon, label and test id as AddActionButton.
 */
@Composable
fun ProfileActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_add,
        label = stringResource(R.string.add_list_button),
        type = ActionButtonType.BORDERED,
        resId = R.id.btn_add_to_my_list,
        modifier = modifier
    )
}

@Composable
fun RemoveActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_remove,
        label = stringResource(R.string.remove_button),
        type = ActionButtonType.BORDERED,
        resId = R.id.btn_remove_from_my_list,
        modifier = modifier
    )
}

/**
 * Replay, Collection and Hub use the SOLID white-filled circle.
 */
@Composable
fun ReplayActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_replay,
        label = stringResource(R.string.replay_button),
        type = ActionButtonType.SOLID,
        resId = R.id.iv_play_from_beginning,
        modifier = modifier
    )
}

@Composable
fun CollectionActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_collection,
        label = stringResource(R.string.collection_button),
        type = ActionButtonType.SOLID,
        resId = R.id.iv_collection,
        modifier = modifier
    )
}

@Composable
fun InfoActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_info,
        label = stringResource(R.string.info_button),
        type = ActionButtonType.BORDERED,
        resId = R.id.iv_info,
        modifier = modifier
    )
}

/**
 * No resId is passed, so this button gets no test tag on its column.
 */
@Composable
fun EmailActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_envelope,
        label = stringResource(R.string.email_button),
        type = ActionButtonType.BORDERED,
        modifier = modifier
    )
}

/**
 * Along with the button tag, the label text gets go_to_hub_desc through textTag.
 */
@Composable
fun HubActionButton(modifier: Modifier = Modifier) {
    ActionButton(
        iconId = R.drawable.ic_hub,
        label = stringResource(R.string.hub_button),
        type = ActionButtonType.SOLID,
        resId = R.id.iv_hub,
        modifier = modifier,
        textTag = R.id.go_to_hub_desc
    )
}

/**
 * The id tag is download_btn in every state; only the accessibility description changes with the
 * state.
 */
@Composable
fun DownloadActionButton(state: DownloadView.State, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // For ProgressState, state.percent fills the format argument of the progress description.
    val (idTag, description) = when (state) {
        DownloadView.State.Initial -> R.id.download_btn to stringResource(R.string.download_content_description_initial)
        DownloadView.State.Pending -> R.id.download_btn to stringResource(R.string.download_content_description_pending)
        is DownloadView.ProgressState -> R.id.download_btn to stringResource(
            R.string.download_content_description_progress,
            state.percent
        )

        DownloadView.State.Completed -> R.id.download_btn to stringResource(R.string.download_content_description_completed)
        DownloadView.State.Error -> R.id.download_btn to stringResource(R.string.download_content_description_error)
    }
    // Modifier is passed by position as the base overload's second parameter. It gets the tag and
    // description before the base adds its own semantics and size.
    ActionButton(
        label = AnnotatedString(stringResource(R.string.download_button)),
        modifier.applyAccessibilityTag(idTag, context, description),
        icon = {
            DownloadIcon(
                state,
                Modifier.requiredSize(dimensionResource(R.dimen.round_button__size))
            )
        },
    )
}

/**
 * Two rows: one covering most button kinds, and one with Profile next to SignIn, Play and
 * Download.
 */
@Preview(device = Devices.TV_1080p)
@Composable
private fun PhoneActionButtonsPreview() {
    AppTheme {
        ActionButtons(
            buttons = listOf(
                ActionButton.SignIn,
                ActionButton.AddButton,
                ActionButton.PlayButton("Play"),
                ActionButton.DownloadButton(DownloadView.State.Initial),
                ActionButton.ReplayButton(""),
                ActionButton.InfoButton,
                ActionButton.EmailButton,
                ActionButton.CollectionButton,
            ),
            clickListener = {},
        )

        ActionButtons(
            buttons = listOf(
                ActionButton.SignIn,
                ActionButton.Profile,
                ActionButton.PlayButton("Play"),
                ActionButton.DownloadButton(DownloadView.State.Initial),
            ),
            clickListener = {},
        )
    }
}
