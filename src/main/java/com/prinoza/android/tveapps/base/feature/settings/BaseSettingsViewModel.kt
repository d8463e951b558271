package com.prinoza.android.tveapps.base.feature.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * What every settings screen shares: the toasts it shows. A [ToastEvent.Cancel] takes back the
 * toast shown last, so a quick series of messages does not queue up.
 */
abstract class BaseSettingsViewModel : ViewModel() {

    sealed class ToastEvent {
        object Cancel : ToastEvent()
        data class Show(val message: String, val isLong: Boolean = false) : ToastEvent()
    }

    private val _toast = MutableSharedFlow<ToastEvent>(extraBufferCapacity = 2)
    val toast: SharedFlow<ToastEvent> = _toast.asSharedFlow()

    protected fun showToast(message: String, isLong: Boolean = false) {
        _toast.tryEmit(ToastEvent.Cancel)
        _toast.tryEmit(ToastEvent.Show(message, isLong))
    }
}
