package com.prinoza.android.tveapps.component.card.priority

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.getFloat
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

internal class PriorityFeatureCard : Card {

    data class Data(
        val imagePath: String?,
        val cta: String,
        val slot3: String?,
        val slot1: String,
        val cardLabel: String?,
        val slot2: String?,
        val backgroundImgUrl: String,
        val progress: Progress,
        val identifiers: AccessibilityIdentifiers
    ) : CardScrollablePagerController<Data>() {

        /**
         * Only the text and image fields are printed; progress and identifiers are left out.
         */
        override fun toString(): String =
            "Data(cardLabel=$cardLabel, cta=$cta, backgroundImgUrl=$backgroundImgUrl, slot1=$slot1, slot2=$slot2, slot3=$slot3, imagePath=$imagePath)"
    }

    override fun getComponentType(): Int {
        return ComponentType.CARD
    }

    override fun getStyle(): Int {
        return CardStyle.FEATURE_PRIORITY.style
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CommonContentProgress(data: PriorityFeatureCard.Data, context: Context) {
    // Without progress nothing is emitted, including the 16dp top padding.
    if (data.progress.hasProgress) {
        val modifier = Modifier
                .semantics {
                    // Exposes the test tag as a resource id for UI Automator; this is why the
                    // function opts in to ExperimentalComposeUiApi.
                    testTagsAsResourceId = true
                    // getResourceName returns the full "package:type/entry" name, not just the
                    // entry.
                    testTag = context.resources.getResourceName(R.id.lpi_watch_progress)
                }
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(6.dp))
                .size(
                        width = dimensionResource(R.dimen.priority_feature_card__progress_width),
                        height = 6.dp
                )

        val color = Color.White
        val backgroundColor = Colors.gray800

        // The progress is passed as a lambda remembered per data, so the indicator reads the value
        // when drawing, and a new lambda is built only when data changes.
        val progressValue = remember(data) { { data.progress.getFloat() } }
        LinearProgressIndicator(
                progress = progressValue,
                modifier = modifier,
                color = color,
                trackColor = backgroundColor
        )
    }
}

@Composable
private fun CommonContentCallToAction(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    Text(
            text = data.cta,
            modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.priority_feature_card__title_margin_bottom))
                    .applyAccessibilityTag(data.identifiers.callToAction, context),
            style = ComponentsTexStyles.featureCTA
    )
}

@Composable
private fun CommonContentInfo(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    // A non-empty slot3 replaces the slot1/slot2 row entirely, and uses 24 instead of 32 bottom
    // padding.
    if (!data.slot3.isNullOrEmpty()) {
        Text(
                text = data.slot3,
                modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.dimen_24))
                        .applyAccessibilityTag(data.identifiers.slot3, context),
                style = ComponentsTexStyles.featureSlot3
        )
    } else {
        Row(
                modifier = Modifier.padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            // An empty slot1 emits no Text, so slot2 starts at the row's left edge.
            data.slot1.takeIf { it.isNotEmpty() }?.let {
                Text(
                        text = it,
                        style = ComponentsTexStyles.featureSlot1
                )
            }

            // slot2 is only null-checked, so an empty string still emits a Text.
            data.slot2?.let {
                Text(
                        text = it,
                        style = ComponentsTexStyles.featureSlot2
                )
            }
        }
    }
}

@Composable
private fun CommonContentLabel(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    // A null or empty label emits nothing, so its 8 bottom padding is also dropped.
    data.cardLabel.takeIf { !it.isNullOrEmpty() }?.let {
        Text(
                text = it,
                modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.dimen_8))
                        .applyAccessibilityTag(data.identifiers.cardLabel, context),
                style = ComponentsTexStyles.featureLabel
        )
    }
}
