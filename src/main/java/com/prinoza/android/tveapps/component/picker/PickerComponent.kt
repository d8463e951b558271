package com.prinoza.android.tveapps.component.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root view of a picker list row (list_item_picker). */
class PickerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
