/*
 * Base adapter for an outer list whose rows each host an inner list. Callers pass in a SparseArray
 * of inner adapters keyed by item type, and can also pass a view pool. When the outer list
 * recycles a row, the row's own recycle() clears its inner list.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.util.SparseArray

import androidx.recyclerview.widget.RecyclerView

abstract class NestedDelegatingAdapter<T : Any, VH : NestedDelegatingViewHolder> :
    DelegatingAdapter<T, VH> {

    /**
     * Pairs of innerAdapter item types and its adapters.
     *
     * SparseArray -> O(log(N)) element access time
     */
    protected lateinit var delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Must run before anything reads delegates. It is lateinit, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setInnerAdapters(delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) {
        this.delegates = delegates
    }

    fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool) {
        this.recycledViewPool = pool
    }

    override fun onViewRecycled(viewHolder: VH) {
        super.onViewRecycled(viewHolder)
        // Runs after the base recycling, so the holder's inner list is emptied every time its row
        // goes back to the pool.
        viewHolder.recycle()
    }
}
