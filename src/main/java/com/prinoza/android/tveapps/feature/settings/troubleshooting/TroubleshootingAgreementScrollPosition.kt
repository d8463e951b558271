/*
 * Wraps a scroll state as a zero-argument function that returns its current scroll position in
 * pixels.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.foundation.ScrollState

private class TroubleshootingAgreementScrollPosition(
    private val scrollState: ScrollState,
) : () -> Int {
    override fun invoke(): Int = scrollState.value
}
