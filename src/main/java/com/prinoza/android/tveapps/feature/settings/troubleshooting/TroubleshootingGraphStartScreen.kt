/*
 * Binds the view model to a composable entry that renders TroubleshootingStartScreen with an
 * action calling onNextStep. The entry's scope and back stack arguments go unused.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

private class TroubleshootingGraphStartScreen(
    private val viewModel: TroubleshootingViewModel,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) =
        TroubleshootingStartScreen(TroubleshootingGraphStartAction(viewModel))
}
