/*
 * Shows a streaming ribbon as a full-width image with a centred one-line title. Unless the ribbon
 * is a link, it also gets a trailing arrow and a click handler. The RibbonButton view lets
 * View-based layouts host the composable: setData and setOnClick write into Compose state, and
 * Content reads that state, so a new Data recomposes the ribbon. The composable of the same name
 * does the drawing and can also be called directly from Compose, as the two previews do.
 */
package com.prinoza.android.tveapps.component.button.ribbon

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import kotlinx.parcelize.Parcelize

/**
 * View wrapper hosting the streaming ribbon button composable.
 */
class RibbonButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attr, defStyle) {

    /**
     * Observed by Compose, so each assignment recomposes Content. It starts from defaultData so
     * the view has something to show before setData is called.
     */
    private var dataState by mutableStateOf(defaultData)

    //region public API
    fun setData(state: Data) {
        dataState = state
    }

    fun setOnClick(onClick: () -> Unit) {
        // Changing the handler does not recompose. The remembered lambda in Content reads
        // onClickState only when a click happens, so it always calls the newest handler.
        onClickState = onClick
    }
    //endregion

    private var onClickState by mutableStateOf<(() -> Unit)?>(null)

    /**
     * Wraps the composable in the app theme. Reading dataState here subscribes Content to it. The
     * click lambda is remembered per view instance, so it keeps the same identity across
     * recompositions while still calling the current handler, or doing nothing if none is set.
     */
    @Composable
    override fun Content() {
        AppTheme {
            val data = dataState
            val onClick = remember<() -> Unit>(this) { { onClickState?.invoke() } }

            RibbonButton(data, onClick)
        }
    }

    /**
     * Data shown by the ribbon button.
     */
    @Parcelize
    data class Data(
        val streamingRibbon: StreamingRibbon?,
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    ) : Parcelable

    companion object {
        /**
         * The default has a non-null ribbon whose type is not LINK, so until setData is called the
         * composable renders it as clickable and with an arrow.
         */
        val defaultData: Data = Data(
            StreamingRibbon(
                "",
                "",
                "",
                "",
                "",
                StreamingRibbonTargetType.UNKNOWN,
                RibbonType.STREAMING_RIBBON
            ),
            MetaInfo.EMPTY,
            AnalyticInfo.EMPTY
        )
    }
}

/**
 * Draws nothing when streamingRibbon is null. A LINK ribbon gets neither a click handler nor the
 * arrow, and every other type gets both.
 */
@Composable
fun RibbonButton(
    data: RibbonButton.Data,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // Returning early also smart-casts data.streamingRibbon to non-null for the rest of the body.
    if (data.streamingRibbon == null) return

    // Link ribbons are not clickable
    val ribbonModifier = Modifier
        .fillMaxWidth()
        .let { if (data.streamingRibbon.type != RibbonType.LINK) it.clickable { onClick() } else it.then(Modifier) }
        .applyAccessibilityTag(R.id.ribbon, context)

    Box(
        modifier = ribbonModifier,
        contentAlignment = Alignment.Center
    ) {
        val imgModifier = Modifier
            .fillMaxWidth()
            .applyAccessibilityTag(R.id.ribbon_image, context)

        // The image is loaded at its original size and scaled to fill the width, so its height
        // follows its aspect ratio. The Box sizes to it and centres the title row on top.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.streamingRibbon.mobileImageUrl)
                .size(Size.ORIGINAL)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = imgModifier,
        )

        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val modifier = Modifier.wrapContentWidth().applyAccessibilityTag(R.id.ribbon_title, context)
            // A null title shows as empty text, and the text is cut off after one line.
            Text(data.streamingRibbon.text ?: "", style = ComponentsTexStyles.ribbonText, modifier = modifier, maxLines = 1)

            // Mirrors the clickability rule above, so the arrow appears only on ribbons that
            // respond to taps.
            if (data.streamingRibbon.type != RibbonType.LINK) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp).applyAccessibilityTag(R.id.ribbon_arrow, context),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * Renders a STREAMING-type ribbon, which shows the arrow and is clickable.
 */
@Pixel4Preview
@Composable
private fun StreamingRibbonPreview() {
    AppTheme {
        RibbonButton(
            data = RibbonButton.Data(

                streamingRibbon = StreamingRibbon(
                    text = "Streaming Ribbon Example",
                    mobileImageUrl = "",
                    imageUrl = null, id = null, slug = null, target = null,
                    type = RibbonType.STREAMING
                )
            )
        ) {}
    }
}

/**
 * Renders a LINK-type ribbon, which shows no arrow and ignores taps.
 */
@Pixel4Preview
@Composable
private fun LinkRibbonPreview() {
    AppTheme {
        RibbonButton(
            data = RibbonButton.Data(

                streamingRibbon = StreamingRibbon(
                    text = "Link Ribbon Example",
                    mobileImageUrl = "",
                    imageUrl = null, id = null, slug = null, target = null,
                    type = RibbonType.LINK
                )
            )
        ) {}
    }
}
