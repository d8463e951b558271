/*
 * Draws a horizontal progress bar behind the box's content. A gray800 rectangle fills the whole
 * area, then a primary-colored fill grows from the left edge, its width the box width scaled by
 * the progress value. The fill's right corners are rounded by 1dp until progress is complete, then
 * drawn square.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.float
import com.prinoza.android.tveapps.feature.common.ui.Colors

@Composable
fun ViewProgress(
    progress: PercentProgress,
    modifier: Modifier = Modifier,
) {
    // The color is read here because the theme lookup is composable and the draw lambda is not.
    val primaryColor = MaterialTheme.colorScheme.primary
    Box(
        modifier.drawBehind {
            drawRoundRect(color = Colors.gray800)

            val radius = if (progress.isComplete) CornerRadius.Zero else CornerRadius(1.dp.toPx())
            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        rect = Rect(
                            offset = Offset.Zero,
                            size = size.copy(width = size.width * progress.float),
                        ),
                        topRight = radius,
                        bottomRight = radius,
                    )
                )
            }
            drawPath(path = path, color = primaryColor)

        }
    )
}
