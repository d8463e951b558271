/*
 * Binds the view model to a composable entry that renders TroubleshootingAgreement with an action
 * calling onNextStep. Its animation scope and back stack entry arguments go unused.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

private class TroubleshootingGraphAgreementScreen(
    private val viewModel: TroubleshootingViewModel,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) =
        TroubleshootingAgreement(TroubleshootingGraphAgreementAction(viewModel))
}
