/*
 * Supplies a zero-argument callback whose invocation has no effect.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

private object TroubleshootingLogSettingNoOp : () -> Unit {
    override fun invoke() {
    }
}
