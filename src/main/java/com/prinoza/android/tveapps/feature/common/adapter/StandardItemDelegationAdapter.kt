/*
 * Shows Card.Standard models as standard cards, optionally at a fixed size. createViewHolder
 * inflates the card. When both cardWidth and cardHeight were given, it replaces the card's layout
 * params with ConstraintLayout params of that size; otherwise the inflated params stay. Each bind
 * stores the card data for the holder's single click listener and passes it to the card view
 * through setData. StandardCardDataDiffer identifies items by video and asset id and compares
 * whole models for content.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.databinding.ListItemStandardCardBinding
import com.prinoza.android.tveapps.feature.common.model.Card

class StandardItemDelegationAdapter(
    private val cardWidth: Int = DEFAULT_SIZE,
    private val cardHeight: Int = DEFAULT_SIZE,
    private val onItemClick: (StandardCard.Data) -> Unit,
) : DelegatingAdapter<Card.Standard, StandardItemDelegationAdapter.ViewHolder> {

    override fun getDiffer(): DelegatingItemDiffer<Card.Standard> = StandardCardDataDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is Card.Standard

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemStandardCardBinding.inflate(parent.getLayoutInflater(), parent, false)
        // The size is overridden only when both dimensions differ from DEFAULT_SIZE. For example,
        // cardWidth 200 with cardHeight left unset keeps the inflated size.
        if (cardWidth != DEFAULT_SIZE && cardHeight != DEFAULT_SIZE)
            binding.root.layoutParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
        return ViewHolder(binding, onItemClick)
    }

    override fun bindViewHolder(model: Card.Standard, viewHolder: ViewHolder) {
        viewHolder.bind(model.data)
    }

    object StandardCardDataDiffer : DelegatingItemDiffer<Card.Standard> {
        /**
         * Two cards whose videoId + assetId match are treated as the same item, even if their
         * other fields differ.
         */
        override fun id(model: Card.Standard): Any =
            model.data.metaInfo.videoId + model.data.metaInfo.assetId

        /**
         * Content is the whole model, so any change its equality check sees triggers a rebind.
         */
        override fun content(model: Card.Standard): Any = model
    }


    inner class ViewHolder(
        private val binding: ListItemStandardCardBinding,
        onItemClick: (StandardCard.Data) -> Unit
    ) :
        DelegatingViewHolder(binding.root) {

        /**
         * Assigned in bind and read by the click listener, so a tap always reports the card bound
         * most recently.
         */
        private lateinit var model: StandardCard.Data

        init {
            binding.root.setOnClickListener {
                onItemClick(model)
            }
        }

        fun bind(model: StandardCard.Data) {
            this.model = model
            binding.root.setData(model)
        }
    }

    companion object {
        // Marks an unset card size; the inflated layout params are then kept
        private const val DEFAULT_SIZE = -3
    }

}
