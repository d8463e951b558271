package com.prinoza.android.tveapps.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import kotlin.coroutines.CoroutineContext

/**
 * The scope of work that outlives any screen. It lives as long as the process; one failed child
 * does not cancel the others.
 */
class AppCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}

/**
 * Koin qualifier of the application's [CoroutineScope].
 */
val appCoroutineScope = named("appCoroutineScope")
