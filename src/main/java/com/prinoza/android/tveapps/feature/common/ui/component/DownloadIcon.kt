/*
 * Draws a circular 40dp download-status badge and maps a nullable DownloadItem to the
 * DownloadView.State that the badge shows. toStatus turns a download's status and progress into a
 * state. DownloadIcon uses that state to choose an icon, a background fill, an optional progress
 * wedge and an icon tint. It paints them on one Canvas in that order, so each layer covers the one
 * before it.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors

/**
 * Background fill for the Completed state; red fills the Error state.
 */
private val successColor = Color(0xFF13BE24)
private val red = Color(0xFFFF0000)
@Composable
internal fun DownloadIcon(
    state: DownloadView.State,
    modifier: Modifier = Modifier
) {
    val primary = MaterialTheme.colorScheme.primary
    val defaultIconColor = colorResource(id = R.color.download_icon_default_color)
    // States outside the listed cases reach error("Invalid state"), so DownloadIcon throws during
    // composition instead of drawing a fallback icon.
    val painter = rememberVectorPainter(
        ImageVector.vectorResource(
            id = when (state) {
                DownloadView.State.Completed -> R.drawable.ic_check
                DownloadView.State.Error -> R.drawable.ic_error
                DownloadView.State.Pending,
                is DownloadView.State.Progress,
                DownloadView.State.Initial
                -> R.drawable.ic_download
                is DownloadView.State.Paused -> R.drawable.ic_pause
                else -> error("Invalid state")
            }
        )
    )
    // The fixed 40dp size comes first, and the caller's modifier is chained after it.
    Canvas(
        modifier = Modifier
            .size(40.dp)
            .then(modifier)
    ) {
        // Disc filling the whole canvas; Initial is transparent, so only the thin white outline
        // drawn next is visible.
        drawCircle(
            color = when (state) {
                is DownloadView.State.Completed -> successColor
                is DownloadView.State.Error -> red
                is DownloadView.State.Initial -> Color.Transparent
                else -> Colors.gray700
            }
        )
        if (state is DownloadView.State.Initial) {
            drawCircle(
                color = Color.White,
                style = Stroke(width = 0.75.dp.toPx())
            )
        }
        // Pie wedge starting at the 3 o'clock position and sweeping clockwise by percent * 360 /
        // 100; for example, 50 percent gives a 180 degree half disc that lies over the background
        // and under the icon.
        if (state is DownloadView.ProgressState) {
            drawArc(
                color = primary,
                startAngle = 0f,
                sweepAngle = state.percent * 360f / 100f,
                useCenter = true,
            )
        }
        with(painter) {
            // Center the icon inside the canvas
            val leftOffset = center.x - intrinsicSize.width / 2
            val topOffset = center.y - intrinsicSize.height / 2
            inset(leftOffset, topOffset) {
                // A null tint leaves the drawable's own colors unchanged.
                val tintColor: Color? = when (state) {
                    is DownloadView.State.Pending -> Colors.gray200
                    is DownloadView.State.Completed,
                    is DownloadView.State.Error,
                    is DownloadView.State.Initial -> Color.White
                    is DownloadView.State.Paused,
                    is DownloadView.State.Progress -> defaultIconColor
                    else -> null
                }
                draw(size = painter.intrinsicSize, colorFilter = tintColor?.let(ColorFilter::tint))
            }
        }
    }
}

/**
 * Both a null item and NOT_EXISTS give Initial; downloading and paused items carry their progress
 * value into the state.
 */
internal fun DownloadItem?.toStatus(): DownloadView.State = when {
    this == null -> DownloadView.State.Initial
    else -> when (downloadStatus) {
        DownloadItem.DownloadStatus.DOWNLOADING -> DownloadView.State.Progress(progress)
        DownloadItem.DownloadStatus.PAUSED -> DownloadView.State.Paused(progress)
        DownloadItem.DownloadStatus.PENDING -> DownloadView.State.Pending
        DownloadItem.DownloadStatus.DOWNLOADED -> DownloadView.State.Completed
        DownloadItem.DownloadStatus.ERROR -> DownloadView.State.Error
        DownloadItem.DownloadStatus.NOT_EXISTS -> DownloadView.State.Initial
    }
}

@PreviewFullScreenLight
@Composable
private fun DownloadIcon() = AppTheme {
    // Preview renders each handled state, with the progress and paused states at 50 percent.
    listOf(
        DownloadView.State.Initial,
        DownloadView.State.Pending,
        DownloadView.State.Completed,
        DownloadView.State.Error
    ).forEach {
        DownloadIcon(it)
    }
    DownloadIcon(DownloadView.State.Progress(50))
    DownloadIcon(DownloadView.State.Paused(50))
}
