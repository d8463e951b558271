/*
 * Takes a snapshot of the profile sign-in state from the web sign-on repository instead of
 * following it over time.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

/** The current sign-in state of the own account (profile). */
class CheckProfileAuthStateUseCase(
    private val ssoRepository: SSORepository,
) : UseCase<Unit, AuthState>() {

    /**
     * first stops collecting after one value. If the flow ends without emitting, first throws, and
     * invoke turns that into a Fail.
     */
    override suspend fun run(params: Unit): AuthState = ssoRepository.observeCurrentUser().first()
}
