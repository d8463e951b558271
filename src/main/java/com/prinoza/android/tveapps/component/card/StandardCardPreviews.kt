/*
 * Renders StandardCard in five IDE previews that differ in content and in how the card is sized.
 * Two previews read the continue_watching width and height dimension resources, applying them
 * through size in one and requiredSize in the other. Two previews pass no modifier and leave
 * sizing to the card. The last builds a promo card from only an image URL and a Promo value,
 * keeping the resource width with a fixed 500 dp height. Every preview sets navigateTo to false.
 */
package com.prinoza.android.tveapps.component.card

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/**
 * Only the font-scale annotation is present, so this preview renders at each font scale but not
 * across the screen-size set.
 */
@Composable
@PreviewFontScale
private fun standardCardPreview1() {
    val data = StandardCard.Data(
        topTitle = "Bography: WWE Legends",
        title = "S3 E1",
        subtitle = "nWo",
        imageUrl = "",
        action = StandardCard.Action.None,
        metaInfo = MetaInfo.EMPTY,
        analyticInfo = AnalyticInfo.EMPTY,
        label = null,
        navigateTo = false,
    )
    // Both dimensions come from resources, so the preview follows whatever values the preview
    // configuration resolves.
    val height = dimensionResource(id = R.dimen.continue_watching_height)
    val width = dimensionResource(id = R.dimen.continue_watching_width)

    // Modifier.size asks for this size but still yields to the incoming constraints, unlike the
    // requiredSize used in standardCardPreview4.
    StandardCard(
        data = data,
        modifier = Modifier.size(
            width = width,
            height = height,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun standardCardPreview2() {
    // No modifier is passed, so the card sizes itself from its own defaults and content.
    StandardCard(
        data = StandardCard.Data(
            topTitle = "WWE Rivals",
            title = "S2 E1",
            subtitle = "Hulk Hogan vs. Andre the Giant",
            imageUrl = "",
            action = StandardCard.Action.None,
            progress = PercentProgress(10),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
            navigateTo = false,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun standardCardPreview3() {
    // Same setup as the previous preview, but with 50 percent progress and an empty subtitle.
    StandardCard(
        data = StandardCard.Data(
            topTitle = "The firs 48",
            title = "340 Episodes",
            subtitle = "",
            imageUrl = "",
            action = StandardCard.Action.None,
            progress = PercentProgress(50),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
            navigateTo = false,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun standardCardPreview4() {
    val data = StandardCard.Data(
        topTitle = "24 Hour Flip",
        title = "",
        subtitle = "",
        imageUrl = "",
        action = StandardCard.Action.None,
        progress = PercentProgress(1),
        metaInfo = MetaInfo.EMPTY,
        analyticInfo = AnalyticInfo.EMPTY,
        label = null,
        navigateTo = false,
    )
    val height = dimensionResource(id = R.dimen.continue_watching_height)
    val width = dimensionResource(id = R.dimen.continue_watching_width)

    // requiredSize measures the card at exactly these dimensions even when the preview frame is
    // smaller, so the card can overflow rather than shrink.
    StandardCard(
        data = data,
        modifier = Modifier.requiredSize(
            width = width,
            height = height,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun standardCardPreview5() {
    val width = dimensionResource(id = R.dimen.continue_watching_width)
    // Besides the image, the Promo value is the only content given; every other Data field falls
    // back to its default.
    StandardCard(
        data = StandardCard.Data(
            imageUrl = "https://cdn.media.example/images/promo.png",
            navigateTo = false,
            promo = StandardCard.Promo(
                "https://www.promo-site.example/",
                "com.brarelix.svod.lmc"
            )
        ),
        modifier = Modifier.requiredSize(
            width = width,
            height = 500.dp,
        ),
    )
}
