/*
 * Supplies a zero-argument callback that ignores its invocation entirely.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

private object TroubleshootingScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
