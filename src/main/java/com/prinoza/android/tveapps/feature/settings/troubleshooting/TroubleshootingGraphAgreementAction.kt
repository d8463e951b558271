/*
 * Adapts the view model to a zero-argument callback, where each invocation advances the
 * troubleshooting flow by calling onNextStep.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

internal class TroubleshootingGraphAgreementAction(
    private val viewModel: TroubleshootingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onNextStep()
    }
}
