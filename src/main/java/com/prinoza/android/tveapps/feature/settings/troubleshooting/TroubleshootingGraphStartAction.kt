/*
 * Adapts the view model to a zero-argument callback, where every invocation advances the
 * troubleshooting flow through onNextStep.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

internal class TroubleshootingGraphStartAction(
    private val viewModel: TroubleshootingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onNextStep()
    }
}
