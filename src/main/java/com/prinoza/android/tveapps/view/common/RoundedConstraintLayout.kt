/*
 * A ConstraintLayout that clips its children to its outline, so a rounded background also rounds
 * the content, with clipping enabled only on API 21 and above.
 */
package com.prinoza.android.tveapps.view.common

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = true
        }
    }
}
