package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Each item goes to the first registered delegate whose isModelAppropriate accepts it. That
 * delegate's registration index is the view type.
 */
class ComposableAdapter private constructor(
    private val delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
) : ListAdapter<Any, DelegatingViewHolder>(DelegateAdapterItemDiffCallback(delegates)) {

    /**
     * scrollStates and nestedPositions are keyed by the adapter position of the nested holder.
     * visibleNestedViewHolders is keyed by holder hashCode and holds weak references.
     */
    private var scrollStates: HashMap<Int, Parcelable> = hashMapOf()
    private var nestedPositions: HashMap<Int, Int> = hashMapOf()
    private val visibleNestedViewHolders: HashMap<Int, ViewHolderRef> = hashMapOf()

    class Builder {
        private val delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>> =
            SparseArray()
        private var count: Int = 0
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null

        fun add(vararg delegates: DelegatingAdapter<out Any, *>): Builder {
            for (adapter in delegates) {
                // Keys run from 0 in the order adapters are added, so registration order decides
                // which delegate wins when several accept an item.
                this.delegates.put(count++, adapter as DelegatingAdapter<Any, DelegatingViewHolder>)
            }
            return this
        }

        fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool): Builder {
            this.recycledViewPool = pool
            return this
        }

        fun build(): ComposableAdapter {
            if (count == 0) {
                throw IllegalArgumentException("Register at least one adapter")
            }

            delegates.forEach { _, value ->
                if (value is NestedDelegatingAdapter) {
                    // Every nested delegate gets the full delegate set, so a nested list can
                    // render any registered type. It also shares the pool when one was given.
                    value.setInnerAdapters(delegates)
                    recycledViewPool?.let { value.setRecycledViewPool(it) }
                }
            }
            // isInitialSave lives in the companion object, so it is shared by all adapters, and
            // each build resets it.
            isInitialSave = true
            return ComposableAdapter(delegates)
        }
    }

    override fun onBindViewHolder(
        holder: DelegatingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload bind restores only the nested position, not the scroll instance state.
        if (payloads.isNotEmpty()) {
            if (holder is NestedDelegatingViewHolder) {
                nestedPositions[position]?.let { holder.currentPosition = it }
                // The bind-time position becomes the id that the scroll helpers match on.
                visibleNestedViewHolders[holder.hashCode()] =
                    ViewHolderRef(holder.bindingAdapterPosition, WeakReference(holder))
            }
            delegates[holder.itemViewType].bindViewHolder(getItem(position), holder, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: DelegatingViewHolder, position: Int) {
        if (holder is NestedDelegatingViewHolder) {
            scrollStates[position]?.let { holder.instanceState = it }
            nestedPositions[position]?.let { holder.currentPosition = it }
            visibleNestedViewHolders[holder.hashCode()] =
                ViewHolderRef(holder.bindingAdapterPosition, WeakReference(holder))
        }

        delegates[holder.itemViewType].bindViewHolder(getItem(position), holder)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        delegates.forEach { index, adapter ->
            if (adapter.isModelAppropriate(item)) {
                return index
            }
        }

        throw IllegalStateException("No AdapterDelegate for item -> $item")
    }

    override fun onViewRecycled(holder: DelegatingViewHolder) {
        if (holder is NestedDelegatingViewHolder) {
            val currentPosition = holder.currentPosition
            // State is stored before the reference is dropped, so the next bind at this position
            // restores it.
            nestedPositions[holder.bindingAdapterPosition] = currentPosition
            holder.instanceState?.let { scrollStates[holder.bindingAdapterPosition] = it }
            visibleNestedViewHolders.remove(holder.hashCode())
        }
        delegates[holder.itemViewType].onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: DelegatingViewHolder) {
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: DelegatingViewHolder) {
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegatingViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }

    override fun submitList(list: List<Any>?) {
        // Visible holders are captured before the new list shifts positions.
        saveStateInternal()
        super.submitList(list)
    }

    fun updateList(list: List<Any>, clearState: Boolean = false) {
        saveStateInternal()
        if (clearState) {
            // The real list is submitted only after the empty one is committed, so it is never
            // diffed against the old items.
            submitList(emptyList()) {
                submitList(list)
            }
        } else {
            submitList(list)
        }
    }

    fun submitContentTabList(list: List<Any>) {
        // super.submitList is called directly, skipping the override's save, which would clear
        // every visible holder.
        saveStateInternal(true)
        super.submitList(list)
    }

    fun scrollFirstItemToPosition(position: Int) {
        // Id 0 is the holder bound at adapter position 0.
        visibleNestedViewHolders.values.firstOrNull { it.id == 0 }
            ?.reference?.get()?.scrollToPosition(position)
    }

    fun scrollChildrenToPosition(position: Int) {
        visibleNestedViewHolders.values.forEach { it.reference.get()?.scrollToPosition(position) }
    }

    fun scrollItemToSelectedPosition(position: Int) {
        // Here position picks the holder; it scrolls to its own stored currentPosition.
        visibleNestedViewHolders.values.firstOrNull { it.id == position }
            ?.reference?.get()?.let { it.scrollToPosition(it.currentPosition) }
    }

    fun get(position: Int): Any {
        return getItem(position)
    }

    fun saveState(): Bundle {
        saveStateInternal()
        val stateBundle = Bundle()
        stateBundle.putSerializable(NESTED_POSITIONS_KEY, nestedPositions)
        stateBundle.putSerializable(STATE_BUNDLE, scrollStates)
        return stateBundle
    }

    fun restoreState(savedState: Bundle?) {
        // A missing bundle or a value of the wrong type leaves the current map in place.
        val restoredScrollState =
            savedState?.getSerializable(STATE_BUNDLE) as? HashMap<Int, Parcelable>

        restoredScrollState?.let {
            scrollStates = it
        }

        val currentItemId = savedState
            ?.getSerializable(NESTED_POSITIONS_KEY) as? HashMap<Int, Int>

        currentItemId?.let {
            nestedPositions = it
        }
    }

    private fun saveStateInternal(isContentTabSave: Boolean? = null) {
        visibleNestedViewHolders.values.forEach { nestedPositionRef ->
            nestedPositionRef.reference.get()?.let { viewHolder ->
                nestedPositions[viewHolder.bindingAdapterPosition] = viewHolder.currentPosition
                viewHolder.instanceState?.let { scrollStates[viewHolder.bindingAdapterPosition] = it }
            }
        }
        // Content tab saves keep the visible holders while the initial save flag is set
        if (isContentTabSave == true) {
            if (!isInitialSave) {
                visibleNestedViewHolders.clear()
                isInitialSave = false
            }
        } else {
            visibleNestedViewHolders.clear()
        }
    }

    companion object {
        const val STATE_BUNDLE = "scroll_state_bundle"
        const val NESTED_POSITIONS_KEY = "NESTED_POSITIONS_KEY"
        var isInitialSave: Boolean = true

        /**
         * This path skips the Builder's empty check and the isInitialSave reset.
         */
        fun createForNestedAdapter(
            delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
        ): ComposableAdapter {
            return ComposableAdapter(delegates)
        }
    }

    private data class ViewHolderRef(
        val id: Int,
        val reference: WeakReference<NestedDelegatingViewHolder>
    )
}

/** Builds a [ComposableAdapter] from the delegates added in [block]. */
@Suppress("FunctionName")
fun ComposableAdapter(block: ComposableAdapter.Builder.() -> Unit): ComposableAdapter =
    ComposableAdapter.Builder().apply(block).build()
