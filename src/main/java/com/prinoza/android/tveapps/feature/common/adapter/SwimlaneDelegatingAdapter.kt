/*
 * Renders ScreenListItem.Swimlane rows as horizontal lists nested inside an outer delegating list.
 * createViewHolder hands this adapter's delegates to each ViewHolder, so the inner list can build
 * its item views through them. The ViewHolder's init sets up the inner adapter and spacing once.
 * bind then fills the header and the sponsor or subtitle area, and submits the row's items to the
 * inner adapter. instanceState lets the outer list save and restore each row's scroll position,
 * and StandardSwimlaneDiffer keys rows by title.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.recyclerview.decoration.SpaceItemDecoration
import com.prinoza.android.tveapps.databinding.ListItemHorizontalSwimlaneBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem

class SwimlaneDelegatingAdapter : NestedDelegatingAdapter<ScreenListItem.Swimlane, SwimlaneDelegatingAdapter.ViewHolder>() {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemHorizontalSwimlaneBinding.inflate(
            parent.getLayoutInflater(),
            parent,
            false
        )
        return ViewHolder(binding, delegates)
    }

    override fun bindViewHolder(model: ScreenListItem.Swimlane, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    override fun isModelAppropriate(model: Any) =
        model is ScreenListItem.Swimlane

    override fun getDiffer(): StandardSwimlaneDiffer =
        StandardSwimlaneDiffer

    class ViewHolder(
        val binding: ListItemHorizontalSwimlaneBinding,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
    ) : NestedDelegatingViewHolder(binding.root, delegates) {

        /**
         * The adapter and decoration are attached once per holder. Doing this in bind would add
         * another decoration on every rebind.
         */
        init {
            binding.root.getList().adapter = adapter
            binding.root.getList().addItemDecoration(
                SpaceItemDecoration(
                    0, 0,
                    itemView.getDimensionPixelSize(R.dimen.list_item_spacing),
                    itemView.getDimensionPixelSize(R.dimen.vertical_list_item_horizontal_spacing),
                    0
                )
            )
        }

        fun bind(model: ScreenListItem.Swimlane) {
            with(binding.root) {
                setHeaderText(model.title)
                // A non-null, non-empty sponsorImg switches the row to its sponsored look, with a
                // bold header, a fixed subtitle and the image; model.subtitle is then not shown.
                if (!model.sponsorImg.isNullOrEmpty()) {
                    setBoldTypeFace()
                    setSubtitleText(resources.getString(R.string.sponsored_by))
                    setImage(model.sponsorImg)
                } else {
                    hideImage()
                    setNormalTypeFace()
                    setSubtitleText(model.subtitle)
                }
            }
            // The swimlane's items go to the inner adapter, which diffs them against whatever list
            // that holder showed before.
            adapter.submitList(model.list)
        }

        override var currentPosition: Int = 0

        /**
         * If the inner list has no layout manager, the getter returns null and the setter does
         * nothing.
         */
        override var instanceState: Parcelable?
            get() = binding.root.getList().layoutManager?.onSaveInstanceState()
            set(value) {
                binding.root.getList().layoutManager?.onRestoreInstanceState(value)
            }
    }

    object StandardSwimlaneDiffer : DelegatingItemDiffer<ScreenListItem.Swimlane> {
        override fun id(model: ScreenListItem.Swimlane): Any = model.title

        /**
         * Only the item list counts as content. A swimlane whose title and list stay the same is
         * not seen as changed, even when its subtitle or sponsor image changes.
         */
        override fun content(model: ScreenListItem.Swimlane): Any = model.list
    }
}
