/*
 * Collects scroll positions and turns the button flag on when a position equals the scroll state's
 * maximum.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private class TroubleshootingAgreementButtonEnabler(
    private val scrollState: ScrollState,
    private val isButtonEnable: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Once enabled, the button stays enabled
        if (isButtonEnable.value) return

        // Example: with maxValue 480, emitting 480 sets the flag true, while emitting 300 sets it
        // false.
        isButtonEnable.value = value == scrollState.maxValue
    }
}
