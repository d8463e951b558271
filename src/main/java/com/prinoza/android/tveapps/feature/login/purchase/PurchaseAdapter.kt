/*
 * Supplies a delegate that shows PurchaseItem.Data models as purchase cards in a delegating list
 * and reports taps through onItemClick. The list routes a model here through isModelAppropriate,
 * builds a row with createViewHolder and binds it with bindViewHolder. The holder keeps the model
 * for its click listener and passes it to the root view's setData.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.view.ViewGroup

import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemPurchaseBinding

class PurchaseAdapter(private val onItemClick: (item: PurchaseItem.Data) -> Unit) :
    DelegatingAdapter<PurchaseItem.Data, PurchaseAdapter.PurchaseItemViewHolder> {

    override fun createViewHolder(parent: ViewGroup): PurchaseItemViewHolder {
        val binding = ListItemPurchaseBinding.inflate(parent.layoutInflater, parent, false)
        return PurchaseItemViewHolder(binding, onItemClick)
    }

    override fun bindViewHolder(
        model: PurchaseItem.Data,
        viewHolder: PurchaseItemViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun isModelAppropriate(model: Any) = model is PurchaseItem.Data

    override fun getDiffer(): PurchaseItemDiffer = PurchaseItemDiffer

    object PurchaseItemDiffer : DelegatingItemDiffer<PurchaseItem.Data> {

        override fun id(model: PurchaseItem.Data): Any = model.slot1

        /**
         * Returning the data class itself makes content equality compare every constructor field,
         * so a change to isSelected alone counts as a content change.
         */
        override fun content(model: PurchaseItem.Data): Any = model
    }

    inner class PurchaseItemViewHolder(
        val binding: ListItemPurchaseBinding,
        onItemClick: (item: PurchaseItem.Data) -> Unit
    ) : DelegatingViewHolder(binding.root) {

        /**
         * Set by bind; a click that arrived before the first bind would throw, because the
         * lateinit is still unset.
         */
        private lateinit var model: PurchaseItem.Data

        init {
            // The listener is attached once per holder and reads model at click time, so a
            // recycled holder reports whichever model it was bound to last.
            binding.root.setOnClickListener { onItemClick(model) }
        }

        fun bind(model: PurchaseItem.Data) {
            this.model = model
            binding.root.setData(model)
        }
    }
}
