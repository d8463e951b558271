/*
 * Defines an internal card kind for the TV priority feature. It reports a fixed component type and
 * style. Its Data holds one card's slot texts, CTA, label, image URLs, progress and accessibility
 * identifiers. Data extends CardScrollablePagerController with itself as the type argument.
 */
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

/**
 * Both overrides return constants, so every instance reports the same type and style.
 */
internal class TvPriorityFeatureCard : Card {

    /**
     * As a data class, equality, hashCode and copy use all nine fields, even though toString
     * prints seven. imagePath, slot3, cardLabel and slot2 may be null; the rest are required.
     */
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
        // Always ComponentType.CARD.
        return ComponentType.CARD
    }

    override fun getStyle(): Int {
        // Read from the style property of CardStyle.FEATURE_PRIORITY.
        return CardStyle.FEATURE_PRIORITY.style
    }
}
