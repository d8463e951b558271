package com.prinoza.android.tveapps.utils.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.feature.common.model.GridItem

/**
 * Shows [adapter]'s rows in a grid of [columns]: a grid item takes one cell, every other row the
 * whole width.
 */
fun RecyclerView.configureIndexList(adapter: ComposableAdapter, columns: Int) {
    layoutManager = GridLayoutManager(context, columns).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.get(position) is GridItem) 1 else columns
        }
    }
    this.adapter = adapter
}
