/*
 * Supplies named text styles for UI components as composable getters on a singleton object. Most
 * derive from base styles in TextStyles by chaining copy calls that override color, alignment and
 * font size. The card and banner styles instead build a TextStyle from scratch and take only the
 * font family from the ambient LocalTextStyle. Many sizes come from onScreenSize, which chooses
 * between lambdas depending on the screen. Every getter is composable, so a style can only be read
 * during composition and is rebuilt on each read.
 */
package com.prinoza.android.tveapps.feature.common.ui.styles

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.utils.onScreenSize

object ComponentsTexStyles {

    /**
     * Ribbon Text
     */
    val ribbonText: TextStyle
        @Composable get() {
            // The copy calls apply in order, and each replaces only the fields it names, so the
            // white from the first copy survives the second. For example, b1SemiBold keeps its
            // weight and family, turns white, then gets 14 or 16 sp.
            return TextStyles.b1SemiBold
                .copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val featureCTA: TextStyle
        @Composable get() {
            return TextStyles.b1Bold
                .copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    /**
     * Featured Section - Main Text
     */
    val featureTitle: TextStyle
        @Composable get() {
            // The size is fixed at 30 sp whatever the screen, unlike featureHubTitle below, which
            // picks 28 or 48 sp through onScreenSize.
            return TextStyles.t1Bold
                .copy(fontSize = 30.sp)
                .copy(color = Color.White, textAlign = TextAlign.Center)
        }

    /**
     * Featured Section - Main Text
     */
    val featureHubTitle: TextStyle
        @Composable get() {
            return TextStyles.t1Bold
                .copy(fontSize = onScreenSize({ 28.sp }, { 48.sp }))
                .copy(color = Color.White, textAlign = TextAlign.Center)
        }

    val featureSlot1: TextStyle
        @Composable get() {
            return TextStyles.b1Regular.copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val featureSlot3: TextStyle
        @Composable get() {
            // The gray here comes from the Colors object, while cardSlot2 and cardSlot3 read their
            // grays from color resources.
            return TextStyles.b1Regular.copy(color = Colors.gray50)
                .copy(fontSize = onScreenSize({ 12.sp }, { 14.sp }))
        }

    val featureLabel: TextStyle
        @Composable get() {
            return TextStyles.b1Regular.copy(color = Color.White)
                .copy(fontSize = 16.sp)
        }

    val hubFeatureSlot1: TextStyle
        @Composable get() {
            return TextStyles.medium14.copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val hubSponsoredBy: TextStyle
        @Composable get() {
            return TextStyles.b1Bold.copy(color = Color.White)
                .copy(fontSize = 12.sp)
        }

    /**
     * Hub Item - Sponsored by (Medium variant)
     */
    val hubSponsoredBy_Medium: TextStyle
        @Composable get() {
            // No size is overridden, so the font size is whatever medium12 defines.
            return TextStyles.medium12.copy(color = Color.White)
        }

    val featureSlot2: TextStyle
        @Composable get() {
            return TextStyles.b1Regular.copy(color = Colors.gray100)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val hubFeatureSlot2: TextStyle
        @Composable get() {
            return TextStyles.b1Bold.copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val featureActionButtonText: TextStyle
        @Composable get() {
            return TextStyles.b1SemiBold.copy(color = Color.White)
                .copy(fontSize = onScreenSize({ 14.sp }, { 16.sp }))
        }

    val cardSlot1: TextStyle
        @Composable get() {
            // Because this style is built from scratch, every field not listed keeps the TextStyle
            // default. Only the font family follows the ambient style, and an explicit 21 sp line
            // height is paired with the 18 sp text.
            return TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalTextStyle.current.fontFamily,
                lineHeight = 21.sp
            )
        }

    val cardSlot2: TextStyle
        @Composable get() {
            // colorResource resolves the color from resources during composition, which is one
            // reason this getter must be composable.
            return TextStyle(
                color = colorResource(id = R.color.gray300),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            )
        }

    val cardSlot3: TextStyle
        @Composable get() {
            return TextStyle(
                color = colorResource(id = R.color.gray200),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalTextStyle.current.fontFamily
            )
        }

    /**
     * Banner Title
     */
    val bannerTitle: TextStyle
        @Composable get() {
            // Three size lambdas are passed here, two of them by parameter name, while the other
            // styles pass two lambdas positionally.
            return TextStyle(
                color = Color.White,
                fontSize = onScreenSize({ 20.sp }, mobile = { 28.sp }, tablet = { 30.sp }),
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            )
        }
}
