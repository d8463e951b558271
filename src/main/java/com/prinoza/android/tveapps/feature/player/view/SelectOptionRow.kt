/*
 * An OptionRow whose selected state is read from the selected attribute. It shows a checkmark icon
 * only while selected and reports each change to onSelectedListener.
 */
package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.util.AttributeSet
import com.prinoza.android.tveapps.R

class SelectOptionRow @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : OptionRow(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Set after construction, so the initial selection from XML is never reported.
     */
    var onSelectedListener: ((Boolean) -> Unit) ?= null

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SelectOptionRow, 0, 0)
        isSelected = array.getBoolean(R.styleable.SelectOptionRow_selected, false)
        array.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // For example, true gives R.drawable.ic_checkmark and false gives 0, which clears the
        // icon. The label and status are kept.
        update { copy(icon = selected.takeIf { it }?.let { R.drawable.ic_checkmark } ?: 0) }
        onSelectedListener?.invoke(selected)
    }
}
