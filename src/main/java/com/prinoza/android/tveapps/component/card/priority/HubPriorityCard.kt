/*
 * A PriorityFeatureCard view whose Compose content shows the hub priority card inside AppTheme,
 * wired to the inherited data and alpha.
 */
package com.prinoza.android.tveapps.component.card.priority

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

class HubPriorityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PriorityFeatureCard(context, attrs, defStyle) {

    @Composable
    override fun Content() = AppTheme {
        // This view passes no click listener to the hub card.
        HubPriorityFeatureCard(data = _data, alpha = { _alpha })
    }
}
