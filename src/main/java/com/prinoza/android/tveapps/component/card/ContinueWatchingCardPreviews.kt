/*
 * Renders ContinueWatchingCard in four IDE previews, each repeated over the screen sizes and font
 * scales that the two preview annotations declare. Each preview builds a ContinueWatchingCard.Data
 * inline and passes it as the only argument, so any other parameters of the card keep their
 * defaults. The cases vary the airing flag and the progress value: the first passes no progress at
 * all, and the others pass 10, 50 and 1 percent.
 */
package com.prinoza.android.tveapps.component.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun continueWatchingCardPreview1() {
    ContinueWatchingCard(
        data = ContinueWatchingCard.Data(
            topTitle = "Bography: WWE Legends",
            title = "S3 E1",
            subtitle = "nWo",
            imageUrl = "",
            isAiring = true,
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun continueWatchingCardPreview2() {
    // Off-air case with a 10 percent progress value and all three text lines filled.
    ContinueWatchingCard(
        data = ContinueWatchingCard.Data(
            topTitle = "WWE Rivals",
            title = "S2 E1",
            subtitle = "Hulk Hogan vs. Andre the Giant",
            imageUrl = "",
            isAiring = false,
            progress = PercentProgress(10),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun continueWatchingCardPreview3() {
    // Airing and half watched at once, with an empty subtitle, so both states appear on one card.
    ContinueWatchingCard(
        data = ContinueWatchingCard.Data(
            topTitle = "The firs 48",
            title = "340 Episodes",
            subtitle = "",
            imageUrl = "",
            isAiring = true,
            progress = PercentProgress(50),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
        ),
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun continueWatchingCardPreview4() {
    // Only topTitle is filled, and PercentProgress(1) is the smallest nonzero progress among these
    // previews, showing a barely started item.
    ContinueWatchingCard(
        data = ContinueWatchingCard.Data(
            topTitle = "24 Hour Flip",
            title = "",
            subtitle = "",
            imageUrl = "",
            isAiring = false,
            progress = PercentProgress(1),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            label = null,
        ),
    )
}
