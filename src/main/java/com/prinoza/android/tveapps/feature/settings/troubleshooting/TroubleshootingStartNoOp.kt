/*
 * Supplies a callback that returns immediately without doing anything.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

private object TroubleshootingStartNoOp : () -> Unit {
    override fun invoke() {
    }
}
