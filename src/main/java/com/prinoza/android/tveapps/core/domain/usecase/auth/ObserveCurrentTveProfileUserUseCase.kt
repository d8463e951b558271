/*
 * Hands back the web sign-on repository's own flow, with no mapping or filtering.
 * ObserveTveAnalyticsUserUseCase delegates its invoke to this class.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import kotlinx.coroutines.flow.Flow

/** The profile user signed in through the web sign-on. */
class ObserveCurrentTveProfileUserUseCase(
    private val ssoRepository: SSORepository,
) : ObserveCurrentProfileUserUseCase {

    override fun invoke(params: Unit): Flow<AuthState> = ssoRepository.observeCurrentUser()
}
