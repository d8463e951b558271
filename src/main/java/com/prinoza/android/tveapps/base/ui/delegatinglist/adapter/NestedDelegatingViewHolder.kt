/*
 * Row holder that owns an inner adapter built from the delegates it is given. Subclasses store the
 * inner list's saved state and position. recycle() submits a null list so the row carries no old
 * items into its next binding.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class NestedDelegatingViewHolder(
    view: View,
    delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
) : DelegatingViewHolder(view) {

    /**
     * PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring saved scroll state until this
     * adapter has items, so a restored position is not lost on an empty list.
     */
    protected val adapter: ComposableAdapter =
        ComposableAdapter.createForNestedAdapter(delegates).also { adapter ->
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

    abstract var instanceState: Parcelable?

    @Deprecated(message = "User Parcelable field for position instead of Int")
    abstract var currentPosition: Int

    open fun scrollToPosition(position: Int) {
        // no-op
    }

    fun recycle() {
        adapter.submitList(null)
    }
}
