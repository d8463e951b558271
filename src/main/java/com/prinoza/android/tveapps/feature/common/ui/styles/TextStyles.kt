/*
 * Defines the app's shared Compose text styles as getters on one object, built when read rather
 * than stored. Each getter runs inside composition because it reads composition locals: every
 * style copies the font family of the current LocalTextStyle, and most take their color from
 * MaterialTheme's onPrimaryContainer. Swapping the theme or providing a different LocalTextStyle
 * therefore restyles every caller at once. A few styles set no color or no line height and leave
 * those to the text composable or to merged styles.
 */
package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.prinoza.android.tveapps.utils.onScreenSize

/**
 * Holds no state; each property read builds a new TextStyle, so reads must happen in a composable
 * context.
 */
object TextStyles {

    /**
     * Line height equals the 12 sp font size, so wrapped lines get no extra spacing between them.
     */
    val regular12_100
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )

    val regular14_100
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 14.sp,
        )

    /**
     * A 19 sp line height over a 14 sp font is about 1.36 times the size, giving wrapped lines the
     * spacing that regular14_100 lacks.
     */
    val regular14_140
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )

    val regular16_140
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 22.sp,
        )

    val semiBold12_100
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )

    val semiBold14_100
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 14.sp,
        )

    val semiBold16_100
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 16.sp,
        )

    /**
     * A 21 sp line height over 18 sp is about 1.17 times the size, while semiBold20_120 uses
     * exactly 1.2 (24 over 20).
     */
    val semiBold18_120
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            lineHeight = 21.sp,
        )

    val semiBold20_120
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            lineHeight = 24.sp,
        )

    val semiBold24_120
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            lineHeight = 28.sp,
        )


    /**
     * Color is left unspecified, as in the other b1 and t1 styles, so a material3 Text takes its
     * color argument or falls back to LocalContentColor.
     */
    val b1SemiBold
        @Composable
        get() = TextStyle(
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 13.sp,
            lineHeight = 17.sp,
        )

    /**
     * Keeps the same 17 sp line height as b1SemiBold even though its font is 14 sp instead of 13
     * sp.
     */
    val b1Regular
        @Composable
        get() = TextStyle(
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 17.sp,
        )

    /**
     * Uses fixed white instead of a theme color. onScreenSize chooses the font size by device
     * class: 22 sp on smallTab, 25 sp on mediumTab. No line height is set.
     */
    val collapsedSeriesTitleRegular
        @Composable
        get() = TextStyle(
            color = Color.White,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = onScreenSize(smallTab = { 22.sp }, mediumTab = { 25.sp }),
        )

    val b1Bold
        @Composable
        get() = TextStyle(
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 17.sp,
        )

    /**
     * A 40 sp line height over a 32 sp font is 1.25 times the size.
     */
    val t1Bold
        @Composable
        get() = TextStyle(
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp,
            lineHeight = 40.sp,
        )

    /**
     * No line height is set, so the line height stays unspecified and comes from the font's
     * metrics or from whatever style it is merged with.
     */
    val medium14
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
        )

    val medium12
        @Composable
        get() = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = LocalTextStyle.current.fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
        )
}
