/*
 * Renders PriorityFeatureCard in six design-time previews, three under Pixel4Preview and three
 * under PixelCPreview, each wrapped in AppTheme so the card draws with the app's theme. They vary
 * only the CardMocks data (with a sponsor, without one, or with a title logo) and the modifier.
 * Every preview passes isPortraitOrientation = false and an empty eventListener, so interactions
 * do nothing.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.tools.PixelCPreview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

/**
 * Paired with the next preview, this shows the same card with and without sponsor data for
 * side-by-side comparison.
 */
@Pixel4Preview
@Composable
private fun PhoneCarouselHubTilePreviewWithSponsor() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.testCardDataWithSponsor,
            eventListener = {},
            isPortraitOrientation = false,
        )
    }
}

@Pixel4Preview
@Composable
private fun PhoneCarouselHubTilePreviewWithoutSponsor() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.testCardData,
            eventListener = {},
            isPortraitOrientation = false,
        )
    }
}

/**
 * Only the Pixel4Preview case that passes fillMaxWidth, so the title-logo card is shown stretched
 * across the preview width.
 */
@Pixel4Preview
@Composable
private fun PhoneTitleLogoPriorityFeatureCardPreview() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.titleLogoTestCardData,
            eventListener = {},
            isPortraitOrientation = false,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Same title-logo data as the phone case, plus 4.dp padding on every side.
 */
@PixelCPreview
@Composable
private fun TabletPriorityFeatureCardPreview() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.titleLogoTestCardData,
            eventListener = {},
            isPortraitOrientation = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
        )
    }
}

/**
 * No modifier is passed here, so the card's own default modifier applies.
 */
@PixelCPreview
@Composable
private fun TabletCarouselHubTilePreviewWithSponsor() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.testCardDataWithSponsor,
            eventListener = {},
            isPortraitOrientation = false
        )
    }
}

@PixelCPreview
@Composable
private fun TabletCarouselHubTilePreviewWithoutSponsor() {
    AppTheme {
        PriorityFeatureCard(
            data = CardMocks.testCardData,
            eventListener = {},
            isPortraitOrientation = false
        )
    }
}
