/*
 * Binds the view model and a back callback to a composable entry. The entry renders
 * TroubleshootingEnterTaskScreen and passes an action that forwards entered text to
 * enableTroubleshooting.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel

private class TroubleshootingGraphEnterTaskScreen(
    private val viewModel: TroubleshootingViewModel,
    private val onBackPressed: () -> Unit,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The animation scope and back stack entry are not used here.
        TroubleshootingEnterTaskScreen(TroubleshootingGraphEnableAction(viewModel), onBackPressed)
    }
}
