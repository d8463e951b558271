/*
 * Declares the data that a network hub priority feature card is built from. The outer class has no
 * members of its own; it only names Data. Data holds a network key, logo and background URLs,
 * channel name, title, two navigation actions, and autoplay and background flags. Its placeholder
 * drawable is derived from the network key.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.isLandscape
import com.prinoza.android.tveapps.base.utils.extentions.isPortrait
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder

/**
 * Serves only as the enclosing name for Data.
 */
class NetworkHubPriorityFeatureCard {

    /**
     * Equality and copy cover all constructor fields, both actions included; placeholder is
     * computed, so it takes no part. The match is case-sensitive: "tv14" gives tv14_placeholder,
     * but "TV14" gives history_placeholder.
     */
    data class Data(
        val network: String,
        val logoUrl: String?,
        val backgroundUrl: String?,
        val channelName: String,
        val title: String,
        val onPrimaryButtonClick: NavigationAction?,
        val onSecondaryButtonClick: NavigationAction?,
        val autoplay: Boolean = true,
        // When false, the background image is not drawn behind the card content
        val isShowBackgroundEnable: Boolean = true,
    ) {
        /**
         * Only the "tv14" network has its own placeholder; every other value, including empty or
         * unknown ones, falls back to the history placeholder.
         */
        val placeholder: Int
            get() = when (network) {
                "tv14" -> R.drawable.tv14_placeholder
                else -> R.drawable.history_placeholder
            }
    }
}
