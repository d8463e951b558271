/*
 * Draws a continue-watching card from a single `ContinueWatchingCard.Data`: a 16:9 preview image
 * loaded with Coil, a lock or play icon over its lower right corner, an optional progress bar
 * along the image's bottom edge, and up to three lines of text below. A `ConstraintLayout` places
 * the parts, and a packed vertical chain keeps the image and the text column stacked at the top. A
 * string built by `qaJson` becomes the image's content description, and fixed test tags are
 * attached to the icon and texts. The private previews render the card inside a box sized to the
 * card's dimension resources, in plain and locked states.
 */
package com.prinoza.android.tveapps.component.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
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
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.component.ViewProgress
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ContinueWatchingCard(
    data: ContinueWatchingCard.Data,
    modifier: Modifier = Modifier,
) {
    // Rebuilt whenever the asset id, image URL, type or index passed to this call site changes.
    val qaMetadata = remember(
        data.metaInfo.assetId,
        data.previewUrl,
        data.metaInfo.contentType,
        data.analyticInfo.itemIndex
    ) {
        // The result becomes the preview image's `contentDescription`, so accessibility services
        // and UI tests read these four values from the image node; `contentType` is passed through
        // `toString()`.
        qaJson(
            assetId = data.metaInfo.assetId,
            previewUrl = data.previewUrl,
            contentType = data.metaInfo.contentType.toString(),
            index = data.analyticInfo.itemIndex
        )
    }
    // Painter for the separate placeholder URL, shown by `AsyncImage` while the preview URL is
    // still loading.
    val painter = rememberAsyncImagePainter(data.placeholderUrl)
    // Read once here because the `semantics` block and the accessibility tag calls below run
    // outside composition, where `LocalContext.current` cannot be read.
    val context = LocalContext.current
    // The minimum size comes after the caller's modifier, so a size set by the caller takes
    // precedence. RoundedCornerShape(4.dp, 4.dp) rounds only the top two corners.
    ConstraintLayout(
        modifier = modifier
            .defaultMinSize(
                minHeight = dimensionResource(R.dimen.continue_watching_height),
                minWidth = dimensionResource(R.dimen.continue_watching_width)
            )
            .background(Colors.gray900)
            .clip(RoundedCornerShape(4.dp, 4.dp))
    ) {
        // The `bar` reference is constrained only when a progress bar is composed.
        val (preview, text, icon, bar) = createRefs()
        // A packed chain with bias 0 keeps the preview and text together at the top. If the card
        // is 200dp tall and the two take 160dp, the spare 40dp ends up below the text.
        createVerticalChain(preview, text, chainStyle = ChainStyle.Packed(0f))

        // `INEXACT` precision lets Coil decode at a size that does not match the view exactly, and
        // `crossfade` animates the change from the placeholder to the loaded image.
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
                .constrainAs(preview){
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            placeholder = if (LocalInspectionMode.current) {
                ColorPainter(Color.Gray)
            } else {
                painter
            },
            contentScale = ContentScale.Crop
        )
        // The icon is picked from `isLocked`; its test tag below follows the same choice, so the
        // tag always names the icon that is shown.
        Image(
            painter = painterResource(id = if (data.isLocked) R.drawable.ic_lock else R.drawable.ic_card_play_button),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // Anchored 10dp above the image's bottom edge, so it sits over the image and
                    // clears the 4dp progress bar by 6dp.
                    this.end.linkTo(parent.end, margin = 7.dp)
                    this.bottom.linkTo(preview.bottom, margin = 10.dp)
                }
                .size(30.dp)
                .semantics {
                    // Exposes the test tag as a resource id for UI Automator; `getResourceName`
                    // yields the full `package:id/name` form.
                    testTagsAsResourceId = true
                    testTag = context.resources.getResourceName(
                        if (data.isLocked) {
                            R.id.iv_key_icon
                        } else {
                            R.id.iv_play
                        }
                    )
                },
        )
        // With no progress, nothing is composed and no space is reserved; the bar would only have
        // overlaid the image anyway.
        if (data.progress.hasProgress) {
            ViewProgress(data.progress,
                modifier = Modifier
                    .constrainAs(bar) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Bottom aligned to the image rather than to the text, so the bar covers
                        // the image's lowest 4dp strip.
                        bottom.linkTo(preview.bottom)
                    }
                    .fillMaxWidth()
                    .height(4.dp))
        }
        // The column ends the chain. Linking its bottom to the parent lets the packed chain push
        // spare height below it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(text) {
                    top.linkTo(preview.bottom)
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first line is always composed, even when empty, and may wrap to two lines before
            // ellipsizing.
            Text(
                text = data.slot1,
                modifier = Modifier
                    .fillMaxWidth()
                    .applyAccessibilityTag(id = R.id.tv_slot1, context),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ComponentsTexStyles.cardSlot1
            )
            // An empty `slot2` skips both the spacer and the text, so no stray 4dp gap is left.
            data.slot2
                .takeIf { it.isNotEmpty() }
                ?.let { slot2 ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = slot2,
                        modifier = Modifier
                            .fillMaxWidth()
                            .applyAccessibilityTag(id = R.id.tv_slot2, context),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ComponentsTexStyles.cardSlot2
                    )
                }

            // `slot3` follows the same rule: its spacer appears only when there is text.
            data.slot3
                .takeIf { it.isNotEmpty() }
                ?.let { slot3 ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = slot3,
                        modifier = Modifier
                            .fillMaxWidth()
                            .applyAccessibilityTag(id = R.id.tv_slot3, context),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ComponentsTexStyles.cardSlot3
                    )
                }
        }
    }
}

/**
 * Each preview wraps the card in a box fixed to the card's dimension resources, so the card is
 * shown at exactly its minimum size.
 */
@Composable
@Preview(showBackground = true, name = "Episode Card")
private fun EpisodeCardPreview() {
    AppTheme {
        BoxWithConstraints(
            modifier =
            Modifier.fillMaxSize().background(color = Colors.blackBackground), contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.continue_watching_width),
                    height = dimensionResource(R.dimen.continue_watching_height)
                )
            ) {
                ContinueWatchingCard(
                    data = ContinueWatchingCard.Data.defaultPreview(0, CardType.Episode)
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, name = "Episode Locked Card")
private fun EpisodeCardPreview_2() {
    AppTheme {
        BoxWithConstraints(
            modifier =
            Modifier
                .fillMaxSize()
                .background(color = Colors.blackBackground), contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.continue_watching_width),
                    height = dimensionResource(R.dimen.continue_watching_height)
                )
            ) {
                // The locked state is set with `apply` on the preview data after it is built,
                // which flips the icon to the lock drawable.
                ContinueWatchingCard(data = ContinueWatchingCard.Data.defaultPreview(0, CardType.Movie).apply { isLocked = true })
            }
        }
    }
}

@Composable
@Preview(showBackground = true, name = "Series Card")
private fun SeriesCardPreview() {
    AppTheme {
        BoxWithConstraints(
            modifier =
            Modifier.fillMaxSize()
                .background(color = Colors.blackBackground),
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.continue_watching_width),
                    height = dimensionResource(R.dimen.continue_watching_height)
                )
            ) {
                ContinueWatchingCard(
                    data = ContinueWatchingCard.Data.defaultPreview(0, CardType.Series)
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, name = "Series Locked Card")
private fun SeriesCardPreview_2() {
    AppTheme {
        BoxWithConstraints(
            modifier =
            Modifier.fillMaxSize()
                .background(color = Colors.blackBackground),
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(
                modifier = Modifier.size(
                    width = dimensionResource(R.dimen.continue_watching_width),
                    height = dimensionResource(R.dimen.continue_watching_height)
                )
            ) {
                // Same locked setup as the other locked preview, here built from
                // `CardType.Episode` data and placed at the centre start.
                ContinueWatchingCard(data = ContinueWatchingCard.Data.defaultPreview(0, CardType.Episode).apply { isLocked = true })
            }
        }
    }
}

/**
 * Width to height of the preview image, about 1.778.
 */
private const val ImageAspectRatio = 16f/9f
