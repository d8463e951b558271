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

class PriorityFeatureCard {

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

/**
 * Shows the background image, when enabled, with the feature content laid over it, sized and
 * placed by device type and orientation.
 */
@Composable
fun HubPriorityFeatureCard(
    data: PriorityFeatureCard.Data,
    alpha: () -> Float = { 0f },
    isTablet: Boolean = com.prinoza.android.tveapps.utils.isTablet(),
) {
    val context = LocalContext.current
    // Remembered even when the background is hidden, so the painter exists whatever
    // isShowBackgroundEnable is.
    val placeholder = rememberAsyncImagePainter(data.placeholder)
    val configuration = LocalConfiguration.current
    Box(modifier = Modifier.fillMaxSize()) {
        if (data.isShowBackgroundEnable) {
            AsyncImage(
                imageRequestBuilder(
                    data.backgroundUrl,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isTablet && isLandscape(configuration)) {
                            // On a tablet in landscape the background stretches to the card's full
                            // height instead of the fixed dimension.
                            Modifier.fillMaxHeight()
                        } else {
                            Modifier.height(dimensionResource(id = R.dimen.priority_feature_card__height))
                        },
                    )
                    .drawWithContent {
                        drawContent()
                    }
                    .applyAccessibilityTag(R.id.hub_image, context),
                placeholder = if (LocalInspectionMode.current) ColorPainter(Color(0xFF3F51B5)) else placeholder,
                contentScale = ContentScale.Crop,
            )
        }
        // Declared after the image so the Box draws it on top of the background.
        HubPriorityFeatureContent(
            isTablet,
            alpha,
            data,
            modifier = Modifier
                .then(if (isTablet) Modifier.width(500.dp) else Modifier.fillMaxWidth())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.vertical_list_item_horizontal_spacing),
                    vertical = 0.dp,
                )
                .then(
                    if (!isTablet) {
                        Modifier.padding(bottom = 16.dp)
                    } else if (isPortrait(configuration)) {
                        // Tablet portrait keeps the content higher above the bottom edge than the
                        // 16 dp used on phones.
                        Modifier.padding(bottom = 48.dp)
                    } else {
                        // Tablet landscape adds no bottom padding because the content is centered
                        // vertically at the start edge.
                        Modifier
                    },
                )
                .align(if (isTablet) Alignment.CenterStart else Alignment.BottomCenter),
        )
    }
}
