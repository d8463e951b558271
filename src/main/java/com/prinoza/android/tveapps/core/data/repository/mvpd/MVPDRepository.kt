package com.prinoza.android.tveapps.core.data.repository.mvpd

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import graphql.core.YogaService
import graphql.core.model.MVPD
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The TV providers (MVPDs) a user can sign in with, from the backend; fetched once per process
 * when a fetch gives providers.
 */
class MVPDRepository(
    private val yogaService: YogaService,
    private val dispatchers: CoroutineDispatchersHolder,
) {

    private val mutex = Mutex()
    private var providers: List<MVPD> = emptyList()

    suspend fun getMVPDList(): List<MVPD> = mutex.withLock {
        providers.ifEmpty {
            withContext(dispatchers.dispatcherIO) { yogaService.getMvpdList() }.also { providers = it }
        }
    }
}
