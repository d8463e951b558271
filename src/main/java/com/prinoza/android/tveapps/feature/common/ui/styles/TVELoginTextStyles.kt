/*
 * Text styles for the login and provider-selection screens, each built as a composable getter that
 * copies the default text style and takes the font family from the surrounding LocalTextStyle.
 * Because the getters are composable, they must be read inside composition, and each read rebuilds
 * the style from the current theme and screen size.
 */
package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.prinoza.android.tveapps.utils.onScreenSize

object TVELoginTextStyles {

    /**
     * White bold text at a fixed 15.sp on every screen size, with slight letter spacing.
     */
    val Loading: TextStyle
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.07.sp,
            color = Color.White,
            fontFamily = LocalTextStyle.current.fontFamily,
        )

    /**
     * Same as EmptyStateText except for bold weight; both use white at 0.7 alpha so empty-state
     * copy looks dimmer than full-white labels.
     */
    val EmptyStateTitle: TextStyle
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White.copy(alpha = 0.7f),
            fontFamily = LocalTextStyle.current.fontFamily
        )

    val EmptyStateText: TextStyle
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = 15.sp,
            color = Color.White.copy(alpha = 0.7f),
            fontFamily = LocalTextStyle.current.fontFamily
        )

    /**
     * The size comes from onScreenSize, which is given one lambda each for phone, pad and tv, so a
     * pad gets 18.sp.
     */
    val MvpdListItem: TextStyle
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = onScreenSize(phone = { 17.sp }, pad = { 18.sp }, tv = { 20.sp }),
            color = Color.White,
            fontFamily = LocalTextStyle.current.fontFamily,
        )

    // LogoutButton text
    val LogoutItemBtn: TextStyle
        /**
         * Bold white text sized 15, 16 or 20.sp for phone, pad and tv.
         */
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = onScreenSize(phone = { 15.sp }, pad = { 16.sp }, tv = { 20.sp }),
            fontWeight = FontWeight.Bold,
            color = Color.White,
            fontFamily = LocalTextStyle.current.fontFamily
        )

    // MVPD Search
    val MVPDSearch: TextStyle
        /**
         * Italic at a fixed 17.sp on every screen size.
         */
        @Composable
        get() = TextStyle.Default.copy(
            fontSize = 17.sp,
            fontStyle = FontStyle.Italic,
            color = Color.White,
            fontFamily = LocalTextStyle.current.fontFamily,
        )

    /**
     * Font size and line height are picked separately per screen size, so on tv 48.sp text gets a
     * 31.sp line height.
     */
    val LargeSeriesTitleRegular: TextStyle
        @Composable
        get() = TextStyle.Default.copy(
            color = Color.White,
            fontSize = onScreenSize(
                phone = { 31.sp },
                pad = { 40.sp },
                tv = { 48.sp },
            ),
            lineHeight = onScreenSize(
                phone = { 27.sp },
                pad = { 38.sp },
                tv = { 31.sp },
            ),
            fontFamily = LocalTextStyle.current.fontFamily,
        )
}
