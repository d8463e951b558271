package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object SettingTextStyles {
    val Version: TextStyle
        @Composable get() = TextStyle(
            fontSize = 14.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
            lineHeight = 19.sp,
            letterSpacing = 0.23.sp
        )

    /**
     * Has the same values as Version, but is built separately, so changing one does not change the
     * other.
     */
    val Copyright: TextStyle
        @Composable get() = TextStyle(
            fontSize = 14.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
            lineHeight = 19.sp,
            letterSpacing = 0.23.sp
        )
}
