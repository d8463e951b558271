/*
 * Lets screens that share this ViewModel signal back presses and pass along an incoming deep-link
 * Intent.
 */
package com.prinoza.android.tveapps.feature.common.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.prinoza.android.tveapps.core.common.SingleEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value. A
     * back press sent while nothing collects is lost.
     */
    private val _onBackPressed: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onBackPressed: SharedFlow<Unit> = _onBackPressed.asSharedFlow()

    private val _deeplink: MutableStateFlow<SingleEvent<Intent>?> = MutableStateFlow(null)
    val deeplink: StateFlow<SingleEvent<Intent>?> = _deeplink

    suspend fun executeOnBackPressed() {
        _onBackPressed.emit(Unit)
    }

    /**
     * A null intent leaves the last deep link in place.
     */
    fun addDeeplink(intent: Intent?) {
        if (intent != null) {
            _deeplink.value = SingleEvent(intent)
        }
    }
}
