package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.isLandscape
import com.prinoza.android.tveapps.base.utils.extentions.isPortrait
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder
import com.prinoza.android.tveapps.utils.isTablet

/**
 * Implements a priority feature card view for display on the details page.
 *
 * @param data Container object providing all data needed to generate the display for this card.
 * @param alpha By passing in a 0f to 1f alpha value the content can easily be faded in an out of view.
 * @param clickListener Lambda function to receive the action button events happening on this card.
 * @param isTablet Handles whether we're displaying the mobile or tablet UI
 */
@Composable
fun DetailPriorityFeatureCard(
    data: PriorityFeatureCard.Data,
    alpha: () -> Float = { 1.0f },
    clickListener: ((action: ActionButton, data: PriorityFeatureCard.Data) -> Unit)? = null,
    isTablet: Boolean = isTablet()
) {
    // Remembered outside the background branch, so it is created even when no background is shown;
    // it is only used as the placeholder outside inspection mode.
    val placeholderPainter = rememberAsyncImagePainter(data.placeholder)
    // Read once here for the orientation checks on both the background and the content layers.
    val configuration = LocalConfiguration.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        //attach background image if enabled...
        if (data.isShowBackgroundEnable) {
            // In inspection mode a solid colour replaces the remembered placeholder painter.
            AsyncImage(
                model = imageRequestBuilder(data = data.backgroundUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isTablet && configuration.isLandscape) {
                            // On landscape tablets the background fills the full card height
                            // instead of the fixed dimension.
                            Modifier.fillMaxHeight()
                        } else {
                            // Phones and portrait tablets use the fixed card height from
                            // resources.
                            Modifier.height(dimensionResource(R.dimen.priority_feature_card__height))
                        }
                    )
                    .drawWithContent {
                        drawContent()
                    },
                placeholder = if (LocalInspectionMode.current) ColorPainter(Color(0xFF3F51B5)) else placeholderPainter,
                contentScale = ContentScale.Crop,
            )
        }

        //attach foreground content...
        DetailsPriorityFeatureContent(
            isTablet = isTablet,
            alpha = alpha,
            data = data,
            clickListener = clickListener,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.vertical_list_item_horizontal_spacing),
                )
                .then(
                    if (isTablet) {
                        // Portrait tablets sit at the bottom with 48dp of padding; landscape
                        // tablets are centred, so they get no bottom padding.
                        if (configuration.isPortrait) Modifier.padding(bottom = 48.dp) else Modifier
                    } else {
                        // Phones always sit bottom-centred with 16dp of bottom padding, whatever
                        // the orientation.
                        Modifier.padding(bottom = 16.dp)
                    }
                )
                .align(
                    if (isTablet && configuration.isLandscape) Alignment.Center else if (isTablet) Alignment.BottomStart else Alignment.BottomCenter
                ),
        )
    }
}
