/*
 * Holds the draw-with-content callback for the detail priority card as a function object that
 * takes a ContentDrawScope, so it can be passed wherever such a drawing lambda is expected.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then a transparent-to-black vertical gradient over it.
internal object DetailPriorityFeatureCardGradient : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        // Content is drawn first so the gradient rect lands on top of it, and the default rect and
        // brush span the full draw area from top to bottom.
        drawContent()
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent, Color.Black
                )
            )
        )
    }
}
