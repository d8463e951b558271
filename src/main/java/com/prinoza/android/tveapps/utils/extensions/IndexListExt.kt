package com.prinoza.android.tveapps.utils.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.feature.common.model.GridItem

/**
 * Lays out an index list on [spanCount] columns: grid cells take one column each, every other row
 * the full width.
 */
fun RecyclerView.configureIndexList(adapter: ComposableAdapter, spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.currentList.getOrNull(position) is GridItem) 1 else spanCount
        }
    }
    this.adapter = adapter
}
