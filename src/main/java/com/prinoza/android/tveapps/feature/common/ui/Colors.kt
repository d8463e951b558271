package com.prinoza.android.tveapps.feature.common.ui

import androidx.compose.ui.graphics.Color

/** The app's fixed colours for Compose (grays from light to dark). */
object Colors {
    val primary = Color(0xFF1E88E5)
    val blackBackground = Color(0xFF000000)
    val gray25 = Color(0xFFFCFCFC)
    val gray50 = Color(0xFFFAFAFA)
    val gray100 = Color(0xFFF5F5F5)
    val gray200 = Color(0xFFEEEEEE)
    val gray400 = Color(0xFFBDBDBD)
    val gray700 = Color(0xFF616161)
    val gray800 = Color(0xFF424242)
    val gray900 = Color(0xFF212121)
}
