package com.prinoza.android.tveapps.feature.settings

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemSettingBinding
import com.prinoza.android.tveapps.feature.settings.model.SettingItem

/**
 * Adapter to show settings items.
 * Each item has a title and shows either an arrow or a toggle switch.
 * Clicks and toggles are reported through onItemClick.
 */
@Deprecated("use compose instead")
class SettingsAdapter(
    private val onItemClick: (SettingItem, Boolean) -> Unit
) : DelegatingAdapter<SettingItem, SettingsAdapter.SettingItemViewHolder> {

    override fun createViewHolder(parent: ViewGroup): SettingItemViewHolder {
        val binding = ListItemSettingBinding.inflate(parent.layoutInflater, parent, false)
        return SettingItemViewHolder(binding, onItemClick)
    }

    override fun bindViewHolder(
        model: SettingItem,
        viewHolder: SettingItemViewHolder,
        payload: List<Any>
    ) {
        if (payload.isNotEmpty()) {
            // A non-empty payload is taken as a Boolean list and only the switch state is updated,
            // leaving title, divider and arrow untouched. Any other payload type fails the cast.
            viewHolder.bindToggle(payload.first() as Boolean)
        } else {
            bindViewHolder(model, viewHolder)
        }
    }

    override fun bindViewHolder(model: SettingItem, viewHolder: SettingItemViewHolder) {
        viewHolder.bind(model)
        viewHolder.binding.divider.apply {
            visibility = if (showOrHideDivider(viewHolder.layoutPosition)) View.VISIBLE else View.GONE
        }
        showOrHideRadioButton(viewHolder, model)
    }

    private fun showOrHideRadioButton(viewHolder: SettingItemViewHolder, model: SettingItem) {
        if (model is SettingItem.ToggleSettingsItem) {
            viewHolder.binding.ivArrow.visibility = View.GONE
            viewHolder.binding.swButton.visibility = View.VISIBLE
            viewHolder.setSwitch(model.isChecked)
        } else {
            viewHolder.binding.ivArrow.visibility = View.VISIBLE
            viewHolder.binding.swButton.visibility = View.GONE
        }
    }

    // The divider is hidden for the first item and for every third position.
    private fun showOrHideDivider(position: Int) =
        if (position == 0) {
            // With the rule below, positions 1, 3, 4, 6 and 7 show the divider, while 2, 5 and 8
            // hide it.
            false
        } else {
            (position + 1) % 3 != 0
        }

    override fun isModelAppropriate(model: Any): Boolean = model is SettingItem

    override fun getDiffer() = SettingItemDiffer

    object SettingItemDiffer : DelegatingItemDiffer<SettingItem> {
        override fun id(model: SettingItem): Any {
            // Items are matched by title resource, so two items sharing a title are treated as the
            // same item by the differ.
            return model.titleRes
        }

        override fun content(model: SettingItem): Any {
            // Content changes are detected with the model's own equals.
            return model
        }
    }

    inner class SettingItemViewHolder(
        val binding: ListItemSettingBinding,
        onItemClick: (SettingItem, Boolean) -> Unit
    ) : DelegatingViewHolder(binding.root) {

        /**
         * Set only in bind; a click before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var model: SettingItem

        /** True while a bind sets the switch: that change shows the model and is not the user's. */
        private var isBinding = false

        init {
            binding.root.setOnClickListener {
                if (model is SettingItem.ToggleSettingsItem) {
                    val item = (model as SettingItem.ToggleSettingsItem)
                    // The model is mutated in place. The callback is not called here but from the
                    // switch's checked listener, which fires when its state changes.
                    item.isChecked = !item.isChecked
                    binding.swButton.isChecked = item.isChecked
                } else {
                    // Non-toggle items always report false.
                    onItemClick(model, false)
                }
            }
            binding.swButton.setOnCheckedChangeListener { _, isChecked ->
                if (!isBinding) onItemClick(model, isChecked)
            }
        }

        fun bind(model: SettingItem) {
            this.model = model
            binding.tvTitle.text = itemView.getString(model.titleRes)
        }

        fun bindToggle(enable: Boolean) {
            if (model is SettingItem.ToggleSettingsItem) {
                (model as SettingItem.ToggleSettingsItem).isChecked = enable
                setSwitch(enable)
            }
        }

        /**
         * Shows [checked] on the switch without reporting it: a list that comes while a change is
         * being stored may still hold the old value, which would otherwise be written back.
         */
        fun setSwitch(checked: Boolean) {
            isBinding = true
            binding.swButton.isChecked = checked
            isBinding = false
        }
    }
}
