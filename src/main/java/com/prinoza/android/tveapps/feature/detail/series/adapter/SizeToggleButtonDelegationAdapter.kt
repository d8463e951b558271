/*
 * Draws a white text button whose label switches between the see-more and see-less strings based
 * on a collapsed flag. The caller supplies the click handler, and a preview shows the collapsed
 * state.
 */
package com.prinoza.android.tveapps.feature.detail.series.adapter

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.styles.DetailScreenTextStyles

@Composable
fun CollapseButton(
    isCollapsed: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and then gets a 120dp minimum width, so the button never
    // narrows below that whichever label it shows.
    TextButton(
        onClick,
        modifier.widthIn(min = 120.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White
        )
    ) {
        // A collapsed state maps to the see-more string and an expanded state to see-less.
        Text(
            text = stringResource(
                if (isCollapsed) R.string.episodes_see_more_label else R.string.episodes_see_less_label
            ),
            style = DetailScreenTextStyles.EpisodeSizeToggle
        )
    }
}

/**
 * Renders only the collapsed, see-more form inside the app theme.
 */
@Pixel4Preview
@Composable
private fun SeeMoreButtonPreview() = AppTheme {
    CollapseButton(isCollapsed = true, onClick = {})
}
