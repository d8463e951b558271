/*
 * Supplies a callback that does nothing when invoked and returns Unit.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

private object TroubleshootingAgreementNoOp : () -> Unit {
    override fun invoke() {
    }
}
