/*
 * Holds the text styles and one color for the episode controls on a detail screen. Each style is a
 * @Composable getter that builds a new TextStyle on every read, with the font family taken from
 * the LocalTextStyle in scope, so it can only be read during composition.
 */
package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object DetailScreenTextStyles {
    val EpisodeSizeToggle: TextStyle
        @Composable get() = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = LocalTextStyle.current.fontFamily
        )

    /**
     * This is a plain Color, not a TextStyle, so unlike the other members it can be read outside
     * composition.
     */
    val filterButtonInactive = Color(0xFF5C5C6E)

    val EpisodeFilter: TextStyle
        @Composable get() = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
            textAlign = TextAlign.Center,
        )
}
