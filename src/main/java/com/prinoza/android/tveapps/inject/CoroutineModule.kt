/*
 * Registers one CoroutineDispatchersHolder per Koin container, so every consumer shares the same
 * IO and Main dispatchers.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val coroutineModule = module {
    single { CoroutineDispatchersHolder(
        dispatcherIO = Dispatchers.IO,
        dispatcherMain = Dispatchers.Main
    ) }
}
