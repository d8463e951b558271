/*
 * Multi-preview annotations: placing one on a composable renders it at design time on a
 * phone-sized and/or tablet-sized device over a black background.
 */
package com.prinoza.android.tveapps.feature.common.tools

import androidx.compose.ui.tooling.preview.Preview

/** Design-time previews on a phone-sized and a tablet-sized screen. */
@Preview(name = "Pixel 4", device = "id:pixel_4", showBackground = true, backgroundColor = 0xFF000000)
annotation class Pixel4Preview

@Preview(name = "Pixel C", device = "id:pixel_c", showBackground = true, backgroundColor = 0xFF000000)
annotation class PixelCPreview

/**
 * Stacking two Preview annotations lets this single annotation render both the phone and the
 * tablet preview.
 */
@Preview(name = "Phone", device = "id:pixel_4", showBackground = true, backgroundColor = 0xFF000000)
@Preview(name = "Tablet", device = "id:pixel_c", showBackground = true, backgroundColor = 0xFF000000)
annotation class BlackScreenPreviews
