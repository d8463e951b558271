/*
 * Shows an error message bar. The view inflates its layout into itself, sets the bar and text
 * colors, and shows the text given to setData. The close button only hides the view and leaves its
 * text in place.
 */
package com.prinoza.android.tveapps.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.databinding.ErrorComponentBinding

/** An error message bar; its close button hides it until it is made visible again. */
class ErrorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class Data(val description: String)

    /**
     * Inflating with this as parent attaches the layout to this view. The binding exists before
     * init runs, because property initializers run first.
     */
    private val binding = ErrorComponentBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray900))
        binding.tvError.setTextColor(ContextCompat.getColor(context, R.color.white))
        /**
         * This sets the view to GONE; setData does not show it again, so the caller must make it
         * visible.
         */
        binding.ivClose.setOnClickListener { isVisible = false }
    }

    fun setData(data: Data) {
        binding.tvError.text = data.description
    }
}
