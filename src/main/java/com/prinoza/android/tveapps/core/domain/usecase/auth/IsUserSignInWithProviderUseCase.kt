/*
 * Answers whether a provider-authenticated user is present by mirroring the repository's
 * current-user stream into a hot StateFlow and reading its latest value when run.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class IsUserSignInWithProviderUseCase(
    authRepository: AuthRepository<User>,
) : UseCase<Unit, Boolean>() {

    /**
     * Main dispatcher with a SupervisorJob; the scope is never cancelled in this class, so the
     * collection below runs for the life of the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Eager sharing starts collecting at construction, so run reads a value without suspending;
     * absent data or a user of another type maps to null, which is also the value until the first
     * emission.
     */
    private val userStateFlow: StateFlow<AdobeUser?> = authRepository.observeCurrentUser()
        .map { it.getSafeData() as? AdobeUser }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override suspend fun run(params: Unit): Boolean {
        return userStateFlow.value != null
    }

}
