/*
 * Renders a TV content card: a 16:9 remote image with an optional action icon and progress bar
 * overlaid on it, followed by up to three text lines, all positioned by one ConstraintLayout.
 * StandardCard reads everything from a StandardCard.Data value: the preview and placeholder URLs
 * feed Coil, the action picks the icon and its test tag, the progress decides the bar, and the
 * slots fill the labels. The asset id, preview URL, content type and item index are turned into a
 * QA string that serves as the image's content description. The private preview functions render
 * sample Data objects on a 1920x1080 dp TV canvas inside AppTheme.
 */
@file:JvmName("StandardCardKt")

package com.prinoza.android.tveapps.component.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.card.StandardCard.Action.Lock
import com.prinoza.android.tveapps.component.card.StandardCard.Action.None
import com.prinoza.android.tveapps.component.card.StandardCard.Action.Play
import com.prinoza.android.tveapps.component.card.StandardCard.Action.Replay
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.component.ViewProgress
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

/**
 * Width-to-height ratio for the image; a card 320 dp wide gets an image 320 / (16 / 9) = 180 dp
 * tall.
 */
private const val ImageAspectRatio = 16f / 9f

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StandardCard(
    data: StandardCard.Data,
    modifier: Modifier = Modifier
) {
    // Captured once so the semantics lambdas and accessibility tags below can resolve resource ids
    // to names.
    val context = LocalContext.current
    // Keyed on the data, so this is rebuilt whenever this card is given a different item. It
    // becomes the image's content description, so it is what accessibility and
    // test tools read for the card.
    val qaMetadata = remember(data) {
        // Built from the asset id, preview URL, content type text and analytic item index, so two
        // cards showing the same asset at different grid positions get different descriptions.
        qaJson(
            assetId = data.metaInfo.assetId,
            previewUrl = data.previewUrl,
            contentType = data.metaInfo.contentType.toString(),
            index = data.analyticInfo.itemIndex
        )
    }
    // Coil loads the placeholder URL into a painter that is held across recompositions and shown
    // while the preview image is still loading.
    val placeholder = rememberAsyncImagePainter(data.placeholderUrl)

    // The default minimum width comes after the caller's modifier, so a caller can override it
    // with its own size. Clipping comes after, so the rounded top corners apply to all content.
    // The bottom corners stay square.
    ConstraintLayout(modifier = modifier
        .defaultMinSize(minWidth = dimensionResource(id = R.dimen.standard_card_width))
        .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
        .applyAccessibilityTag(R.id.lmc_promo, context)
    ) {
        // All four references are created up front, but the action and progress references are
        // only constrained when those optional children are emitted.
        val (image, labelsContainer, action, progressBar) = createRefs()
        // The packed chain with bias 0 stacks the image and the label column together against the
        // top of the card, so any extra height the caller gives ends up below the labels.
        createVerticalChain(image, labelsContainer, chainStyle = ChainStyle.Packed(0f))

        //section image
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.previewUrl)
                .precision(Precision.INEXACT)
                .crossfade(true)
                .build(),
            contentDescription = qaMetadata,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ImageAspectRatio)
                .constrainAs(image) {
                    // The image is pinned to the top and centred; its width comes from
                    // fillMaxWidth and its height from the 16:9 aspect ratio.
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            placeholder = if (LocalInspectionMode.current) {
                ColorPainter(Color.Gray)
            } else {
                placeholder
            },
            contentScale = ContentScale.Crop,
        )

            // With None no icon is emitted and the action reference stays unconstrained.
            if (data.action != None) {
                // Play and Replay have their own drawables; every other action, Lock included,
                // falls through to the lock icon.
                val actionDrawable = when (data.action) {
                    Play -> R.drawable.ic_card_play_button
                    Replay -> R.drawable.ic_circle_replay
                    else -> R.drawable.ic_lock
                }

                // The icon has no content description, so accessibility reads the card through the
                // image's QA string instead.
                Image(
                    painter = painterResource(id = actionDrawable),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(action) {
                            // The icon sits over the image's lower-right corner, 7 dp in from the
                            // card's end edge and 10 dp above the image's bottom.
                            end.linkTo(parent.end, 7.dp)
                            bottom.linkTo(image.bottom, 10.dp)
                        }
                        .semantics {
                            // Exposes the test tag as a resource id so UI automation tools can
                            // find the icon by id.
                            testTagsAsResourceId = true
                            // getResourceName returns the fully qualified "package:id/name" form,
                            // and the id is picked with the same Play, Replay, other split as the
                            // drawable.
                            testTag = context.resources.getResourceName(
                                when (data.action) {
                                    Play -> R.id.iv_play
                                    Replay -> R.id.iv_replay
                                    else -> R.id.iv_key_icon
                                }
                            )
                        }
                )
            }

            //section progress bar
            if (data.progress.hasProgress && data.showProgress) {
                // Emitted only when the progress has a value and the data asks for it to be shown;
                // it is declared after the image, so it draws on top of the image's bottom edge.
                ViewProgress(
                    progress = data.progress,
                    modifier = Modifier
                        .constrainAs(progressBar) {
                            // Linked to both parent edges and to the image's bottom, so the 4 dp
                            // bar overlaps the last 4 dp of the image rather than sitting below
                            // it.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(image.bottom)
                        }
                        .fillMaxWidth()
                        .height(4.dp)
                )
            }

            //section text labels
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(labelsContainer) {
                        // The column starts at the image's bottom and closes the packed chain at
                        // the parent's bottom.
                        top.linkTo(image.bottom)
                        centerHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(4.dp),
            ) {
                // ifEmpty turns an empty string into null, so an empty slot emits nothing; slot1
                // may wrap to two lines and is then ellipsized.
                data.slot1.ifEmpty { null }?.let {
                    Text(
                        modifier = Modifier.fillMaxWidth()
                            .applyAccessibilityTag(R.id.tv_slot1, context),
                        text = it,
                        style = ComponentsTexStyles.cardSlot1,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // Each later slot brings its own 4 dp spacer, so with slot1 empty but slot2 set
                // the column still opens with a 4 dp gap.
                data.slot2.ifEmpty { null }?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Unlike slots 1 and 3, no overflow is set here, so a long slot2 uses Text's
                    // default clipping instead of an ellipsis.
                    Text(
                        modifier = Modifier.fillMaxWidth()
                            .applyAccessibilityTag(R.id.tv_slot2, context),
                        text = it,
                        style = ComponentsTexStyles.cardSlot2,
                        maxLines = 1,
                    )
                }

                // Same pattern as slot2, but overflowing text ends in an ellipsis.
                data.slot3.ifEmpty { null }?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier = Modifier.fillMaxWidth()
                            .applyAccessibilityTag(R.id.tv_slot3, context),
                        text = it,
                        style = ComponentsTexStyles.cardSlot3,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
}


/**
 * The device spec renders a 1920 by 1080 dp screen at 240 dpi, the layout these TV cards are drawn
 * for.
 */
@Preview("Episode card", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun EpisodeCardPreview() {
    // AppTheme wraps every preview so ComponentsTexStyles and the theme colours resolve the same
    // way they do in the app.
    AppTheme {
        StandardCard(data = StandardCard.Data.EpisodeCardPreview)
    }
}

@Preview("Episode card", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun EpisodeCardPreview_2() {
    AppTheme {
        StandardCard(data = StandardCard.Data.EpisodeCardPreview2)
    }
}

@Preview("Series card", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun SeriesCardPreview() {
    AppTheme {
        StandardCard(data = StandardCard.Data.SeriesCardPreview)
    }
}

@Preview("Series card", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun SeriesCardPreview_2() {
    AppTheme {
        StandardCard(data = StandardCard.Data.SeriesCardPreview2Runtime)
    }
}

@Preview("Card No progress", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun CardProgress100() {
    // Five sample cards cover each action (None, Play, Replay, Lock), full and half progress, and
    // one, two or three filled slots; each previewUrl is empty and the last positional argument is
    // null.
    val list = listOf(
        StandardCard.Data(
            slot1 = "24 Hour Flip",
            slot2 = "",
            slot3 = "",
            previewUrl = "",
            action = None,
            progress = PercentProgress(100),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            null,
        ),
        StandardCard.Data(
            slot1 = "24 Hour Flip",
            slot2 = "slot2",
            slot3 = "",
            previewUrl = "",
            action = Play,
            progress = PercentProgress(50),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            null,
        ),
        StandardCard.Data(
            slot1 = "24 Hour Flip",
            slot2 = "slot2",
            slot3 = "",
            previewUrl = "",
            action = Replay,
            progress = PercentProgress(100),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            null,
        ),
        StandardCard.Data(
            slot1 = "24 Hour Flip",
            slot2 = "",
            slot3 = "",
            previewUrl = "",
            action = Lock,
            progress = PercentProgress(100),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            null,
        ),
        StandardCard.Data(
            slot1 = "24 Hour Flip",
            slot2 = "slot2",
            slot3 = "slot3",
            previewUrl = "",
            action = None,
            progress = PercentProgress(100),
            metaInfo = MetaInfo.EMPTY,
            analyticInfo = AnalyticInfo.EMPTY,
            null,
        ),
    )
    AppTheme {
        // A fixed two-column grid lets the cards be compared at the same width, spaced 16 dp
        // across and 32 dp down.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The grid item width becomes each card's width; the card's default minimum width
            // still applies unless the cell is narrower.
            items(list) {
                StandardCard(data = it)
            }
        }
    }
}

@Preview("PromoCard", device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240")
@Composable
private fun PromoCardPreview() {
    AppTheme {
        StandardCard(data = StandardCard.Data.PromoCardPreview)
    }
}
