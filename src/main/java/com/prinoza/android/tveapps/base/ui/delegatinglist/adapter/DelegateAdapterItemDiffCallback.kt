/*
 * Lets DiffUtil compare list items through the delegates: the first delegate that accepts the old
 * item supplies the differ used for identity, content and change payload. Items of different
 * classes are never the same. When no delegate matches, both sides compare as null and so count as
 * equal, and the payload is null.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil

class DelegateAdapterItemDiffCallback(
    private val delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>,
) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class != newItem::class) return false
        val differ = findDiffer(oldItem)
        return differ?.id(oldItem) == differ?.id(newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class != newItem::class) return false
        val differ = findDiffer(oldItem)
        return differ?.content(oldItem) == differ?.content(newItem)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val differ = findDiffer(oldItem)
        return differ?.payload(oldItem, newItem)
    }

    private fun findDiffer(item: Any): DelegatingItemDiffer<Any>? {
        // Looks delegates up by key i from 0 to size minus 1, which matches the keys the Builder's
        // counter assigns.
        for (i in 0 until delegates.size()) {
            val delegate = delegates[i]

            if (delegate.isModelAppropriate(item)) {
                return delegate.differ
            }
        }

        return null
    }
}
