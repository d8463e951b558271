/*
 * Renders design-time previews of the priority feature card and its episode-details variant inside
 * AppTheme, each under a device preview annotation. Every preview passes shared sample data and a
 * modifier that pads 16 dp and then fills the width. The episode-details previews pass empty
 * callbacks, so watchlist, play and share actions do nothing here.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.tools.PixelCPreview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder
/**
 * Plain card with the standard sample; the next preview differs only in taking the alpha sample.
 */
@Pixel4Preview
@Composable
private fun PhonePriorityFeatureCardPreview() {
    AppTheme {
        PriorityFeatureCard(
            previewPhoneData, Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

@Pixel4Preview
@Composable
private fun PhoneAlphaPriorityFeatureCardPreview() {
    AppTheme {
        PriorityFeatureCard(
            previewPhoneAlphaData, Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * The watchlist flag is fixed to false here, so this preview always shows the not-in-watchlist
 * state.
 */
@Pixel4Preview
@Composable
private fun PhoneSponsoredEpisodeDetailsPriorityFeatureCardPreview() {
    AppTheme {
        EpisodeDetailsPriorityFeatureCard(
            previewPhoneData,
            inWatchlist = false,
            onToggleWatchlist = { _, _ -> },
            onPlayVideo = {},
            onShareDescription = {},
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

@Pixel4Preview
@Composable
private fun PhoneNoSponsoredEpisodePriorityFeatureCardPreview() {
    AppTheme {
        // The watchlist flag is true only when the sample's id converts to the string "1", so the
        // shown state follows the sample data rather than a literal.
        EpisodeDetailsPriorityFeatureCard(
            previewPhoneDataNoSponsor,
            previewPhoneDataNoSponsor.id.toString() == "1",
            onToggleWatchlist = { _, _ -> },
            onPlayVideo = {  },
            onShareDescription = { },
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Same sponsored sample as the Pixel4Preview version above, but under PixelCPreview and with the
 * id-derived watchlist flag instead of false.
 */
@PixelCPreview
@Composable
private fun TabletSponsoredEpisodePriorityFeatureCardPreview() {
    AppTheme {
        EpisodeDetailsPriorityFeatureCard(
            previewPhoneData,
            previewPhoneData.id.toString() == "1",
            onToggleWatchlist = { _, _ -> },
            onPlayVideo = { },
            onShareDescription = { },
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Pairs the no-sponsor sample with the PixelCPreview device; apart from the annotation it matches
 * the Pixel4Preview no-sponsor preview.
 */
@PixelCPreview
@Composable
private fun TabletNoSponsoredEpisodePriorityFeatureCardPreviewNoLogo() {
    AppTheme {
        EpisodeDetailsPriorityFeatureCard(
            previewPhoneDataNoSponsor,
            previewPhoneDataNoSponsor.id.toString() == "1",
            onToggleWatchlist = { _, _ -> },
            onPlayVideo = {  },
            onShareDescription = { },
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}
