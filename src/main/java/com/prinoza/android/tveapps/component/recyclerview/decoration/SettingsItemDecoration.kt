package com.prinoza.android.tveapps.component.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [topSpace] above the first settings row and [dividerSpaceRes] pixels above each later one. */
class SettingsItemDecoration(
    private val topSpace: Int,
    private val dividerSpaceRes: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) topSpace else dividerSpaceRes
    }
}
