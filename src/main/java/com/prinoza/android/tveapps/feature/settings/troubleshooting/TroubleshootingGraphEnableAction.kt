/*
 * Adapts the view model to a string callback, where each invocation passes the given value
 * unchanged to enableTroubleshooting.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

internal class TroubleshootingGraphEnableAction(
    private val viewModel: TroubleshootingViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.enableTroubleshooting(value)
    }
}
