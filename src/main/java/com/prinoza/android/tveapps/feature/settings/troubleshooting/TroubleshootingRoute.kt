/*
 * Defines the four troubleshooting destinations as singletons, and each one carries its navigation
 * route string under a shared troubleshooting prefix.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

sealed class TroubleshootingRoute(
    val route: String,
) {
    data object Start : TroubleshootingRoute("troubleshooting/start")

    data object Agreement : TroubleshootingRoute("troubleshooting/agreement")

    data object TaskNumber : TroubleshootingRoute("troubleshooting/taskNumber")

    data object Finish : TroubleshootingRoute("troubleshooting/finish")
}
