/*
 * Signs the user out and clears account-bound state. Cached index data and the held entitlements
 * are reset before the repository logout; afterwards capabilities are requested again and all
 * downloads are deleted. The AuthState from logout is returned only after those follow-up steps
 * finish.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import org.koin.core.component.KoinComponent

class LogoutUseCase(
    private val authRepository: AuthRepository<User>,
    private val entitlementsStateHolder: EntitlementsStateHolder,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
    private val indexCache: IndexCache,
    private val downloadsRepository: DownloadsRepository,
) : UseCase<Unit, AuthState>(), KoinComponent {

    override suspend fun run(params: Unit): AuthState {
        indexCache.clearAll()
        entitlementsStateHolder.setEntitlementsState(null)
        // An exception here stops the sequence, leaving caches already cleared but capabilities
        // and downloads untouched.
        val authState = authRepository.logout()

        requestCapabilitiesUseCase.invoke(Unit)
        downloadsRepository.deleteAllDownloads()

        return authState
    }
}
