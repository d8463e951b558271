package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.ui.tooling.preview.Preview

/** Design-time preview on a full phone screen with a light background. */
@Preview(showBackground = true, showSystemUi = true)
annotation class PreviewFullScreenLight
