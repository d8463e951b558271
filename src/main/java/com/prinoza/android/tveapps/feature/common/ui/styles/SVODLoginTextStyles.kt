/*
 * Defines the text styles for a sign-in screen: title, forgot-password link, info and terms text,
 * alert text and a log-out button. Each getter is @Composable and returns a new TextStyle on every
 * read. All but LogOutBtn copy the font family from the current LocalTextStyle, so a theme change
 * updates them at the next recomposition.
 */
package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

object SVODLoginTextStyles {

    /**
     * Uses a block body with return, but behaves the same as the expression-bodied getters below.
     */
    val Title: TextStyle
        @Composable get() {
            return TextStyle(
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalTextStyle.current.fontFamily,
                lineHeight = 27.sp,
            )
        }

    val ForgotPassword: TextStyle
        @Composable get() = TextStyle(
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
            textDecoration = TextDecoration.Underline,
        )

    /**
     * Has no declared type; the compiler infers TextStyle from the getter.
     */
    val Info
        @Composable get() = TextStyle(
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
            lineHeight = 20.sp,
            textAlign = TextAlign.Center,
        )

    val AlertText
        @Composable get() = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
        )

    /**
     * Same size, line height and color as Info, but with no center alignment, so terms text takes
     * the default alignment.
     */
    val Terms
        @Composable get() = TextStyle(
            color = Color.Black,
            fontSize = 12.sp,
            lineHeight = 20.sp,
            fontFamily = LocalTextStyle.current.fontFamily,
        )

    /**
     * Leaves fontFamily unset, unlike the other styles here, so it does not follow the font in
     * LocalTextStyle.
     */
    val LogOutBtn: TextStyle
        @Composable get() = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
}
