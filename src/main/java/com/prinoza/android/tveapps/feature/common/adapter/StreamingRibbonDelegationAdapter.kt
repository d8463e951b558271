/*
 * Turns ScreenListItem.StreamingRibbon entries into ribbon cells inside a delegating list.
 * isModelAppropriate picks out those entries, createViewHolder inflates the cell, and
 * bindViewHolder passes the entry's RibbonButton.Data to the ViewHolder. The ViewHolder shows that
 * data and sets the cell's click handling, which reports taps through the constructor's
 * onItemClick. RibbonDataDiffer gives the list an identity and a content value for each entry.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.databinding.ListItemRibbonBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem

/**
 * Delegation adapter to display ribbon cells
 */
class StreamingRibbonDelegationAdapter(
    private val onItemClick: (RibbonButton.Data) -> Unit
) : DelegatingAdapter<ScreenListItem.StreamingRibbon, StreamingRibbonDelegationAdapter.ViewHolder> {
    /**
     * The parent is passed so the layout params resolve against it, but attachToRoot is false
     * because the list attaches the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder =
        ViewHolder(ListItemRibbonBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun bindViewHolder(model: ScreenListItem.StreamingRibbon, viewHolder: ViewHolder) {
        viewHolder.bind(model.data)
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ScreenListItem.StreamingRibbon
    }

    override fun getDiffer(): DelegatingItemDiffer<ScreenListItem.StreamingRibbon> =
        RibbonDataDiffer

    /**
     * Generates ribbon cell id and content
     */
    object RibbonDataDiffer : DelegatingItemDiffer<ScreenListItem.StreamingRibbon> {
        /**
         * Identity is the ribbon's title, so two ribbons with the same title are treated as the
         * same item by the differ.
         */
        override fun id(model: ScreenListItem.StreamingRibbon): Any =
            model.data.metaInfo.title

        /**
         * The whole model is the content value, so the cell is rebound whenever the model as a
         * whole compares unequal.
         */
        override fun content(model: ScreenListItem.StreamingRibbon): Any =
            model
    }

    /**
     * inner ViewHolder to encapsulate logic
     */
    inner class ViewHolder(
        private val binding: ListItemRibbonBinding
    ) : DelegatingViewHolder(binding.root) {
        private var model: RibbonButton.Data? = null

        fun bind(model: RibbonButton.Data) {
            this.model = model
            binding.root.setData(model)
            // When streamingRibbon is null, the type is null, which is not LINK, so the cell still
            // gets the onItemClick handler.
            val ribbonType = model.streamingRibbon?.type
            // LINK ribbons get an empty click handler from this bind. Every other type passes the tapped
            // data to onItemClick.
            if (ribbonType != RibbonType.LINK)
                binding.root.setOnClick {
                    onItemClick(model)
                }
            else
                binding.root.setOnClick { }
        }
    }
}
