/*
 * Provides a string callback that discards whatever value it receives.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

internal object TroubleshootingEnterTaskInputIgnored : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
