/*
 * A PriorityFeatureCard view whose Compose content shows the detail priority card inside AppTheme,
 * wired to the inherited data, alpha and button click listener. @JvmOverloads generates the
 * constructors that view inflation calls.
 */
package com.prinoza.android.tveapps.component.card.priority

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

class DetailsPriorityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PriorityFeatureCard(context, attrs, defStyle) {

    @Composable
    override fun Content() = AppTheme {
        // Alpha goes in as a lambda, so _alpha is read each time it is invoked rather than
        // captured once.
        DetailPriorityFeatureCard(data = _data, alpha = { _alpha }, clickListener = btnClickListener)
    }
}
