/*
 * Supplies a callback that performs no action when it is invoked.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

private object TroubleshootingEnterTaskNoOp : () -> Unit {
    override fun invoke() {
    }
}
