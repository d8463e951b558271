/*
 * Turns Card.BoxArt list models into box-art card rows for a delegating list. The adapter claims
 * only Card.BoxArt models, inflates one card layout per holder and binds each model's data onto
 * the card root. Each holder keeps the last data it was given, so its one click listener always
 * reports the item the row shows now. The differ matches items by title and compares whole models
 * to spot content changes.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.BoxArtCard
import com.prinoza.android.tveapps.databinding.ListItemBoxArtCardBinding
import com.prinoza.android.tveapps.feature.common.model.Card

class BoxArtItemDelegatingAdapter(
    private val onItemClick: (BoxArtCard.Data) -> Unit,
) : DelegatingAdapter<Card.BoxArt, BoxArtItemDelegatingAdapter.BoxArtItemViewHolder> {

    override fun isModelAppropriate(model: Any): Boolean {
        return model is Card.BoxArt
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return BoxArtItemViewHolder(
            ListItemBoxArtCardBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            ), onItemClick
        )
    }

    override fun bindViewHolder(model: Card.BoxArt, viewHolder: BoxArtItemViewHolder) {
        viewHolder.bind(model.data)
    }

    inner class BoxArtItemViewHolder(
        private val binding: ListItemBoxArtCardBinding,
        private val onItemClick: (BoxArtCard.Data) -> Unit,
    ) : DelegatingViewHolder(binding.root) {

        /**
         * Set only by bind, and the click listener reads it, so a click before the first bind
         * would throw UninitializedPropertyAccessException.
         */
        private lateinit var model: BoxArtCard.Data

        init {
            // Registered once per holder, not on every bind, so a recycled holder keeps a single
            // listener that reads whatever model was bound last.
            binding.root.setOnClickListener {
                onItemClick(model)
            }
        }

        fun bind(model: BoxArtCard.Data) {
            this.model = model
            binding.root.setData(model)
        }
    }

    override fun getDiffer(): BoxArtItemDiffer = BoxArtItemDiffer

    object BoxArtItemDiffer : DelegatingItemDiffer<Card.BoxArt> {
        override fun id(model: Card.BoxArt): Any {
            // Cards that share a title count as the same item, even when their other data differs.
            return model.data.title
        }

        override fun content(model: Card.BoxArt): Any {
            // The whole model is the content key, so any change in its equality marks the row as
            // changed and rebinds it.
            return model
        }
    }
}
