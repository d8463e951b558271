/*
 * Shows Card.SeeMore models in a delegating list as tappable see-more rows. createViewHolder
 * inflates the row and attaches its click listener once. bindViewHolder then only hands the card's
 * SeeAllCard.Data to the holder, so a tap passes onClick whatever data was bound most recently.
 * SeeMoreDiffer gives every item the same identity.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.databinding.ListItemSeeMoreBinding
import com.prinoza.android.tveapps.feature.common.model.Card

class SeeMoreItemDelegationAdapter(
    private val onClick: (SeeAllCard.Data) -> Unit,
) : DelegatingAdapter<Card.SeeMore, SeeMoreItemDelegationAdapter.ViewHolder> {

    override fun getDiffer(): DelegatingItemDiffer<Card.SeeMore> = SeeMoreDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is Card.SeeMore

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return ViewHolder(
            ListItemSeeMoreBinding.inflate(parent.getLayoutInflater(), parent, false),
            onClick
        )
    }

    override fun bindViewHolder(model: Card.SeeMore, viewHolder: ViewHolder) {
        viewHolder.bind(model.data)
    }


    inner class ViewHolder(binding: ListItemSeeMoreBinding, private val onClick: (SeeAllCard.Data) -> Unit) :
        DelegatingViewHolder(binding.root) {

        /**
         * Written only by bind and read by the click listener set in init, so the holder must be
         * bound before the row can be tapped.
         */
        private lateinit var data: SeeAllCard.Data

        init {
            binding.root.setOnClickListener { onClick(data) }
        }

        fun bind(data: SeeAllCard.Data) {
            this.data = data
        }
    }

    object SeeMoreDiffer : DelegatingItemDiffer<Card.SeeMore> {
        // All see-more items share the same id
        override fun id(model: Card.SeeMore): Any = true
        /**
         * Content is compared by data alone, so two see-more items whose SeeAllCard.Data values
         * are equal count as unchanged.
         */
        override fun content(model: Card.SeeMore): Any = model.data
    }


}
