/*
 * Shows ScreenListItem.StandardGridItem entries as grid cards and sends each tap to one of two
 * callbacks. Each view holder gets both callbacks and sets its click listener once, when it is
 * created. Every bind swaps in the new card data and pushes it into the root view through setData.
 * On a tap, the holder chooses the callback from the promo field of the card bound at that moment.
 * StandardCardDataDiffer keys items by video and asset id and compares whole items for content.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.databinding.GridListItemStandardCardBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem

class StandardGridItemDelegationAdapter(
    private val onCardClick: (StandardCard.Data) -> Unit,
    private val onPromoClick: (StandardCard.Data) -> Unit = {}
) : DelegatingAdapter<ScreenListItem.StandardGridItem, StandardGridItemDelegationAdapter.ViewHolder> {

    override fun getDiffer(): DelegatingItemDiffer<ScreenListItem.StandardGridItem> =
        StandardCardDataDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is ScreenListItem.StandardGridItem

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return ViewHolder(
            GridListItemStandardCardBinding.inflate(parent.getLayoutInflater(), parent, false),
            onCardClick, onPromoClick
        )
    }

    override fun bindViewHolder(model: ScreenListItem.StandardGridItem, viewHolder: ViewHolder) {
        viewHolder.bind(model.card)
    }

    object StandardCardDataDiffer : DelegatingItemDiffer<ScreenListItem.StandardGridItem> {
        /**
         * Identity is videoId + assetId, so two grid items with the same pair of ids are treated
         * as the same entry.
         */
        override fun id(model: ScreenListItem.StandardGridItem): Any =
            model.card.metaInfo.videoId + model.card.metaInfo.assetId

        /**
         * The whole item is the content, so any difference its equality check sees counts as a
         * change.
         */
        override fun content(model: ScreenListItem.StandardGridItem): Any = model
    }

    inner class ViewHolder(
        private val binding: GridListItemStandardCardBinding,
        onCardClick: (StandardCard.Data) -> Unit, onPromoClick: (StandardCard.Data) -> Unit
    ) :
        DelegatingViewHolder(binding.root) {

        /**
         * Set by bind before the listener in init can use it, and replaced on each rebind of a
         * reused holder.
         */
        private lateinit var model: StandardCard.Data

        init {
            binding.root.setOnClickListener {
                // A card with a null promo goes to onCardClick and any other card goes to
                // onPromoClick. With the default onPromoClick, taps on promo cards have no effect.
                if (model.promo == null)
                    onCardClick(model)
                else
                    onPromoClick(model)
            }
        }

        fun bind(model: StandardCard.Data) {
            this.model = model
            binding.root.setData(model)
        }
    }

}
