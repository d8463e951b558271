/*
 * Merges the auth repository's sign-in state with the entitlements cached by
 * EntitlementsStateHolder. A new value from either flow recomputes the result, and a result is
 * emitted only when it differs from the previous one.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.utils.packWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The own-account user packed with the entitlements last fetched for it; without entitlements the
 * user comes as signed in.
 */
class ObserveCurrentSvodUserUseCase(
    private val authRepository: AuthRepository<User>,
    private val entitlementsStateHolder: EntitlementsStateHolder,
) : ObserveCurrentUserUseCase, ObserveCurrentProfileUserUseCase {

    /**
     * combine gives its first result only after both flows have emitted at least once.
     */
    override fun invoke(params: Unit): Flow<AuthState> =
        combine(authRepository.observeCurrentUser(), entitlementsStateHolder.entitlementsState) { state, entitlements ->
            val user = (state as? AuthState.SignedIn)?.user as? ProfileUser
            // Only a SignedIn state holding a ProfileUser, with entitlements present, is
            // rewrapped. Signed-out states, other user kinds and null entitlements pass through
            // unchanged.
            if (user != null && entitlements != null) AuthState.SignedIn(user.packWith(entitlements)) else state
        }.distinctUntilChanged()
}
