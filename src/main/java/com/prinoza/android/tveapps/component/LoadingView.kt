package com.prinoza.android.tveapps.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.component.SpinnerView

/** A dimmed overlay with the preloader in its middle; it takes the touches of what it covers. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.loading_background_color))
        isClickable = true
        isFocusable = true
        val size = resources.getDimensionPixelSize(R.dimen.spinner_size)
        addView(SpinnerView(context), LayoutParams(size, size, Gravity.CENTER))
    }
}
