package com.prinoza.android.tveapps.models

/** A value that a screen waits for: still loading, loaded, or failed. */
sealed class DeferredData<out T> {
    object Loading : DeferredData<Nothing>()
    data class Success<out T>(val data: T) : DeferredData<T>()
    data class Failed(val throwable: Throwable? = null) : DeferredData<Nothing>()
}
