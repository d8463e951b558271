/*
 * Shows a single bottom navigation tab by inflating the item layout and attaching it to this view.
 * The setters write a label, an icon (set as the icon view's background) and a pin count into the
 * bound child views.
 */
package com.prinoza.android.tveapps.component.navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.databinding.BottomNavItemBinding

class BottomNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BottomNavItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.text.text = text
    }

    fun setIcon(icon: Drawable?) {
        binding.icon.background = icon
    }

    fun setPinNumber(n: Int) {
        binding.tvPin.text = "$n"
    }

    /**
     * Marks both the icon and the label as selected so their own selected state can change; this
     * view's own selected flag is left as it is.
     */
    fun setViewSelected() {
        binding.icon.isSelected = true
        binding.text.isSelected = true
    }
}
