/*
 * Signs in with email and password after screening the email against the entitlements backend,
 * then attaches refreshed entitlements to the signed-in profile user. The email check runs first,
 * and login is attempted only when it does not mark the address as open for registration. Login
 * results other than SignedIn are returned unchanged.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.utils.packWith

class LoginAndCheckSubscriptionUseCase(
    private val authRepository: SSORepository,
    private val entitlementsRepository: EntitlementsRepository,
    private val entitlementsUpdater: EntitlementsUpdater,
) : UseCase<ProfileAuthRepository.EmailAndPasswordLoginParams, AuthState>() {

    override suspend fun run(params: ProfileAuthRepository.EmailAndPasswordLoginParams): AuthState {
        // A null response or null results skips the check, and login goes ahead.
        entitlementsRepository.querryCheckExistingUser(params.email)?.results?.let {
            // Only an explicit true aborts; false or null lets login continue.
            if (it.availableForRegister == true) {
                throw EmailNotInSystemException()
            }
        }
        val loginResult = authRepository.login(params)
        if (loginResult is AuthState.SignedIn) {
            val user = loginResult.user as? ProfileUser
            // Both checks reduce to the cast succeeding, since a null user also fails the safe
            // cast.
            return if (loginResult.user != null && user != null) {
                // If the updater returns null, the result is SignedIn with no user rather than the
                // unpacked profile user.
                entitlementsUpdater.update()?.let {
                    AuthState.SignedIn(user.packWith(it))
                } ?: AuthState.SignedIn(null)
            } else {
                AuthState.SignedIn(null)
            }
        }
        return loginResult
    }

    class EmailNotInSystemException : RuntimeException()
}
