package com.prinoza.android.tveapps.core.common

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers that view models and repositories switch to, injected so that tests can
 * replace them.
 */
data class CoroutineDispatchersHolder(
    val dispatcherIO: CoroutineDispatcher,
    val dispatcherMain: CoroutineDispatcher,
)
