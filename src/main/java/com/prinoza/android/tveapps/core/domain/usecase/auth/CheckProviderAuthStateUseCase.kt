/*
 * Takes a snapshot of the sign-in state held by the injected AuthRepository<User>.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

/** The current sign-in state of the TV provider (or this build's sign-in). */
class CheckProviderAuthStateUseCase(
    private val authRepository: AuthRepository<User>,
) : UseCase<Unit, AuthState>() {

    /**
     * Reads the first value of the observed user flow. This is the same read that
     * CheckUserAuthStateUseCase makes on the same repository type, so both answer alike.
     */
    override suspend fun run(params: Unit): AuthState = authRepository.observeCurrentUser().first()
}
