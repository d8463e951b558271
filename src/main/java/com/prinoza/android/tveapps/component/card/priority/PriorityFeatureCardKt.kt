package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.isLandscape
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard.Data
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder
import com.prinoza.android.tveapps.utils.isTablet

private val previewData = Data(
    "Abraham Lincoln: His Life and Legacy",
    "",
    "WATCH THE LATEST EPISODE",
    "",
    "S1 E2 | ",
    "Smell the Love",
    "",
    PercentProgress(65),
    listOf(
        ActionButton.ReplayButton(""),
        ActionButton.InfoButton,
        ActionButton.EmailButton
    ),
    MetaInfo.EMPTY,
    MetaInfo.EMPTY,
    AnalyticInfo.EMPTY,
    "",
    null
)

@Composable
fun HomePriorityFeatureCard(
    data: Data,
    clickListener: ((ActionButton, Data) -> Unit)? = null,
    modifier: Modifier = Modifier,
    isTablet: Boolean = isTablet()
) {
    val configuration = LocalConfiguration.current
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // An empty externalUrl means the card has no link, so it is not clickable. Both branches still
    // fill the parent.
    val clickableModifier = if (data.externalUrl.isNotEmpty()) {
        modifier
            .fillMaxSize()
            .clickable {
                uriHandler.openUri(data.externalUrl)
            }
    } else {
        modifier.fillMaxSize()
    }

    val accessibilityTagModifier =
        clickableModifier.applyAccessibilityTag(
            R.id.featured, context, data.metaInfo.contentType?.name ?: ""
        )
    Box(modifier = accessibilityTagModifier, contentAlignment = Alignment.BottomCenter) {
        // When the background is off, only the content is drawn over the parent's own background.
        if (data.isShowBackgroundEnable) {
            AsyncImage(
                model = imageRequestBuilder(data.backgroundUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.priority_feature_card__height))
                    .drawWithContent {
                        // Content is drawn first so the gradient rect paints over the loaded image
                        // rather than under it.
                        drawContent()
                        drawRect(
                            brush =
                            // for tablet, the background in landscape mode will be changed direction
                            if (isTablet && isLandscape(configuration)) {
                                Brush.horizontalGradient(colors = listOf(Color.Black, Color.Transparent))
                            } else {
                                Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black))
                            }
                        )
                    },
                placeholder = if (LocalInspectionMode.current) {
                    // Inspection mode loads no network images, so the preview shows a solid
                    // colour; at runtime there is no placeholder until the image arrives.
                    ColorPainter(Color(0xFF3F51B5))
                } else {
                    null
                },
                contentScale = ContentScale.Crop
            )
        }

        PriorityFeatureContent(
            isTablet,
            { 1f },
            data,
            clickListener,
            modifier = Modifier
                .align(if (isTablet) Alignment.BottomStart else Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(R.dimen.vertical_list_item_horizontal_spacing))
                .padding(bottom = 48.dp)
        )
    }
}
