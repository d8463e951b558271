/*
 * Renders continue-watching cards in a delegating list. The adapter claims only
 * Card.ContinueWatching models, inflates one binding per holder, and on bind passes the card data
 * to the card view. The click listener is attached once when the holder is created and reads
 * whatever data was bound last, so bind must run before any click can be handled. Row identity
 * comes from data.slot1, while content is compared using the whole model.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.ContinueWatchingCard
import com.prinoza.android.tveapps.databinding.ListItemContinueWatchingBinding
import com.prinoza.android.tveapps.feature.common.model.Card

class ContinueWatchingItemDelegationAdapter(private val onItemClick: (data: ContinueWatchingCard.Data) -> Unit) :
    DelegatingAdapter<Card.ContinueWatching, ContinueWatchingItemDelegationAdapter.ViewHolder> {

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(onItemClick, ListItemContinueWatchingBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun isModelAppropriate(model: Any): Boolean = model is Card.ContinueWatching

    override fun getDiffer(): DelegatingItemDiffer<Card.ContinueWatching> = ContinueWatchingCardDataDiffer

    object ContinueWatchingCardDataDiffer : DelegatingItemDiffer<Card.ContinueWatching> {
        /**
         * Two items with equal slot1 are treated as the same row, even if other fields of their
         * data differ.
         */
        override fun id(model: Card.ContinueWatching) = model.data.slot1

        /**
         * Returning the whole model means any change to the model counts as a content change.
         */
        override fun content(model: Card.ContinueWatching) = model
    }

    override fun bindViewHolder(
        model: Card.ContinueWatching,
        viewHolder: ViewHolder
    ) {
        viewHolder.bind(model.data)
    }

    inner class ViewHolder(
        onItemClick: (data: ContinueWatchingCard.Data) -> Unit,
        val binding: ListItemContinueWatchingBinding
    ) : DelegatingViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClick(model) }
        }

        /**
         * Set by bind. Because it is lateinit, reading it in the click listener before the first
         * bind would throw.
         */
        private lateinit var model: ContinueWatchingCard.Data

        fun bind(model: ContinueWatchingCard.Data) {
            this.model = model
            binding.card.setData(model)
        }
    }
}
