/*
 * Configures navigation options to pop the back stack up to the graph's start destination, and
 * TroubleshootingScreenPopUpInclusive makes that start destination itself popped too.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

private class TroubleshootingScreenNavigateOptions(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            id = navController.graph.startDestinationId,
            popUpToBuilder = TroubleshootingScreenPopUpInclusive,
        )
    }
}
