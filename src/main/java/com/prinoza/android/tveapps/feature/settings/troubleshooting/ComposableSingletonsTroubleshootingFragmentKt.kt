/*
 * Keeps reusable composable lambdas for the troubleshooting screens, each of which only calls one
 * screen. lambda_1 shows the finish screen and ignores its navigation-destination receiver and
 * back-stack entry.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsTroubleshootingFragmentKt {
    val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TroubleshootingFinishScreen()
    }

    val lambda_2: @Composable () -> Unit = { TroubleshootingStartScreen() }

    val lambda_3: @Composable () -> Unit = { TroubleshootingAgreement() }

    val lambda_4: @Composable () -> Unit = { TroubleshootingEnterTaskScreen() }

    val lambda_5: @Composable () -> Unit = { TroubleshootingFinishScreen() }

    /**
     * Shows logging as switched on, with a disable action that does nothing.
     */
    val lambda_6: @Composable () -> Unit = { TroubleshootingLogSettingScreen(true, {}) }
}
