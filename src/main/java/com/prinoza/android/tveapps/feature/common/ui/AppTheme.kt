/*
 * Builds the app's Material 3 theme from fixed values: a dark colour scheme drawn from Colors, and
 * Material's default typography with the app's font family swapped in. Both are top-level values,
 * created once and shared by every AppTheme call.
 */
package com.prinoza.android.tveapps.feature.common.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.prinoza.android.tveapps.R

/**
 * Compose picks the bold file for FontWeight.Bold and the regular file for Normal; other requested
 * weights are matched to one of these two.
 */
val AppFontFamily = FontFamily(
    Font(R.font.regular, FontWeight.Normal),
    Font(R.font.bold, FontWeight.Bold),
)

/**
 * Colour roles not set here keep darkColorScheme's defaults.
 */
private val AppColorScheme = darkColorScheme(
    primary = Colors.primary,
    onPrimary = Color.White,
    onPrimaryContainer = Color.White,
    background = Colors.blackBackground,
    onBackground = Color.White,
    surface = Colors.gray900,
    onSurface = Color.White,
    error = Color(0xFFE53935),
)

private val AppTypography = Typography().let { base ->
    fun TextStyle.app() = copy(fontFamily = AppFontFamily)
    // Only these six styles get the app font; the rest, e.g. displayLarge or labelSmall, keep
    // Material's default font.
    base.copy(
        headlineLarge = base.headlineLarge.app(),
        titleLarge = base.titleLarge.app(),
        titleMedium = base.titleMedium.app(),
        bodyLarge = base.bodyLarge.app(),
        bodyMedium = base.bodyMedium.app(),
        labelLarge = base.labelLarge.app(),
    )
}

/** The app's Material 3 theme: white text on dark surfaces, the app's fonts. */
@Composable
fun AppTheme(content: @Composable () -> Unit) =
    MaterialTheme(colorScheme = AppColorScheme, typography = AppTypography, content = content)
