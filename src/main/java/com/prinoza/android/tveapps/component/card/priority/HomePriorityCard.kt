/*
 * A PriorityFeatureCard view whose Compose content shows the home priority card inside AppTheme,
 * wired to the inherited data and button click listener.
 */
package com.prinoza.android.tveapps.component.card.priority

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

class HomePriorityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PriorityFeatureCard(context, attrs, defStyle) {

    @Composable
    override fun Content() = AppTheme {
        // Unlike the detail and hub views, no alpha is passed here.
        HomePriorityFeatureCard(data = _data, clickListener = btnClickListener)
    }
}
