package com.prinoza.android.tveapps.component.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps around list items. [spanCount] 0 is one horizontal row: [horizontalEdgeSpacing] before the
 * first and after the last item, [horizontalSpacing] between items. 1 is a vertical list with
 * [horizontalSpacing] on both sides. More is a grid of that many columns, [horizontalSpacing]
 * between columns and [horizontalEdgeSpacing] at the sides. In lists and grids [verticalSpacing]
 * separates rows.
 */
class SpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 0,
    private val horizontalSpacing: Int = spacing,
    private val horizontalEdgeSpacing: Int = 0,
    private val verticalSpacing: Int = spacing,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when {
            spanCount <= 0 -> {
                outRect.left = if (position == 0) horizontalEdgeSpacing else horizontalSpacing
                outRect.right = if (position == state.itemCount - 1) horizontalEdgeSpacing else 0
                outRect.top = verticalSpacing
                outRect.bottom = verticalSpacing
            }
            spanCount == 1 -> {
                outRect.left = horizontalSpacing + horizontalEdgeSpacing
                outRect.right = horizontalSpacing + horizontalEdgeSpacing
                outRect.top = if (position > 0) verticalSpacing else 0
            }
            else -> {
                val column = position % spanCount
                outRect.left = horizontalEdgeSpacing + column * (horizontalSpacing - 2 * horizontalEdgeSpacing) / spanCount
                outRect.right = horizontalSpacing - horizontalEdgeSpacing - (column + 1) * (horizontalSpacing - 2 * horizontalEdgeSpacing) / spanCount
                outRect.top = if (position >= spanCount) verticalSpacing else 0
            }
        }
    }
}
