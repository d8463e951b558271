/*
 * Provides a looping Lottie spinner and an overlay that centers that spinner on a colored
 * background.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import com.prinoza.android.tveapps.R

@Composable
fun Spinner(modifier: Modifier = Modifier) {
    // The composition can be null until the raw resource is parsed, and LottieAnimation draws
    // nothing until it arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preloader))
    // The dimension size comes before the caller's modifier, so a size set by the caller cannot
    // change the spinner's size.
    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .size(dimensionResource(R.dimen.spinner_size))
            .then(modifier),
        iterations = LottieConstants.IterateForever
    )
}

@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the caller's size decides how much area the background
    // covers.
    Box(
        modifier = modifier
            .background(colorResource(R.color.loading_background_color))
            .clickable(false) {}
    ) {
        Spinner(Modifier.align(Alignment.Center))
    }
}
