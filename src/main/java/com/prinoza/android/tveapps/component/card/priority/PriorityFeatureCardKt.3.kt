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

// This file holds part of the priority feature card's top-level code: the title and
// sponsor logo images, and the preview composables for the different card layouts.

@Composable
private fun TitleLogo(url: String, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // The gray placeholder appears only in previews and inspection, where no image is loaded. At
    // runtime there is no placeholder, so the slot stays empty until the image arrives.
    AsyncImage(
        model = imageRequestBuilder(url),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null,
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun SponsorLogo(data: PriorityFeatureCard.Data, modifier: Modifier? = null) {
    // The 26.dp cap comes first in the chain, so a caller's modifier added after it cannot make
    // the logo taller than 26.dp. With a null modifier, only the cap applies.
    var base = Modifier.heightIn(max = 26.dp)
    if (modifier != null) {
        base = base.then(modifier)
    }
    // A null content description leaves the sponsor logo out of accessibility announcements.
    AsyncImage(
        model = imageRequestBuilder(data.sponsorLogoUrl),
        contentDescription = null,
        modifier = base,
        placeholder = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null,
        contentScale = ContentScale.Fit,
    )
}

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
        // The watchlist state comes from the preview data's id: an id that prints as "1" shows the
        // in-watchlist state, and any other id shows it as not added.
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

@PixelCPreview
@Composable
private fun TabletSponsoredEpisodePriorityFeatureCardPreview() {
    AppTheme {
        // The tablet preview reuses the phone data, so only the screen size differs from the phone
        // preview.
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
