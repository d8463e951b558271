package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.card.BoxArtCard
import com.prinoza.android.tveapps.databinding.GridListItemBoxArtCardBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem

/** Adapts the box art cells of a grid list; a click hands the bound card to [clickListener]. */
class BoxArtGridItemDelegationAdapter(
    private val clickListener: (BoxArtCard.Data) -> Unit,
) : DelegatingAdapter<ScreenListItem.BoxArtGridItem, BoxArtGridItemDelegationAdapter.ViewHolder> {

    override fun getDiffer(): DelegatingItemDiffer<ScreenListItem.BoxArtGridItem> = BoxArtGridItemDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is ScreenListItem.BoxArtGridItem

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = ViewHolder(
        GridListItemBoxArtCardBinding.inflate(parent.getLayoutInflater(), parent, false),
        clickListener
    )

    override fun bindViewHolder(model: ScreenListItem.BoxArtGridItem, viewHolder: ViewHolder) {
        viewHolder.bind(model.card)
    }

    object BoxArtGridItemDiffer : DelegatingItemDiffer<ScreenListItem.BoxArtGridItem> {
        override fun id(model: ScreenListItem.BoxArtGridItem): Any =
            model.card.metaInfo.videoId + model.card.metaInfo.assetId

        override fun content(model: ScreenListItem.BoxArtGridItem): Any = model
    }

    inner class ViewHolder(
        private val binding: GridListItemBoxArtCardBinding,
        clickListener: (BoxArtCard.Data) -> Unit,
    ) : DelegatingViewHolder(binding.root) {

        private lateinit var model: BoxArtCard.Data

        init {
            binding.root.setOnClickListener { clickListener(model) }
        }

        fun bind(model: BoxArtCard.Data) {
            this.model = model
            binding.root.setData(model)
        }
    }
}
