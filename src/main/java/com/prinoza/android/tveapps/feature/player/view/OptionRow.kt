/*
 * Shows one row made of an icon, a label and a status text. The row is first filled from XML
 * attributes and later from ViewData values. Every assignment to data and every selection change
 * redraws all three child views from the current data, so callers change the row only through data
 * or update.
 */
package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ViewOptionRowBinding

open class OptionRow @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding = ViewOptionRowBinding.inflate(layoutInflater, this)

    /**
     * The initializer writes the backing field without calling the setter, so the views stay empty
     * until init assigns data.
     */
    var data : ViewData = ViewData(0, "", "")
        set(value) {
            field = value
            notifyViewChange()
        }

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.OptionRow, 0, 0)
        val data = ViewData(
            icon = array.getResourceId(R.styleable.OptionRow_src, 0),
            status = array.getText(R.styleable.OptionRow_status)?.toString() ?: "",
            label = array.getText(R.styleable.OptionRow_label)?.toString() ?: ""
        )
        // Assigning through the property runs the setter, so the XML values are shown right away.
        this.data = data

        // -1 means the color attribute is not set
        array.getColorStateList(R.styleable.OptionRow_labelColor)
            ?.let(binding.tvLabel::setTextColor)
            ?: array.getColor(R.styleable.OptionRow_labelColor, -1)
                .takeIf { it != -1 }
                ?.also(binding.tvLabel::setTextColor)
        // The icon is tinted with a color filter only when srcColor is given.
        array.getColor(R.styleable.OptionRow_srcColor, -1)
            .takeIf { it != -1 }
            ?.also(binding.ivIcon::setColorFilter)

        array.recycle()
    }

    /**
     * The block gets the current data as its receiver and returns a replacement. For example,
     * update { copy(label = "Audio") } keeps the icon and status, and the setter then redraws the
     * row.
     */
    fun update(block: ViewData.() -> ViewData) {
        data = data.block()
    }

    private fun notifyViewChange() {
        binding.tvState.text = data.status
        // An icon of 0 leaves the image view with no drawable.
        binding.ivIcon.setImageResource(data.icon)
        binding.tvLabel.text = data.label
    }

    /**
     * Redraws on selection changes, so subclasses that change data when selected see the views
     * kept up to date.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        notifyViewChange()
    }

    data class ViewData(
        val icon: Int, val label: String, val status: String
    )
}
