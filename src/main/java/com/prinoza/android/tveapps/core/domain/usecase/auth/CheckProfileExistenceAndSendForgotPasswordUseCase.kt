/*
 * Sends a password reset only for an email that the entitlements repository reports as not
 * available for registration. The code on the returned profile decides the outcome: 200 returns
 * the profile and 1122 throws AccountTemporarilyBlockedException.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProfileExistenceAndSendForgotPasswordUseCase(
    private val entitlementsRepository: EntitlementsRepository,
) : UseCase<CheckProfileExistenceAndSendForgotPasswordUseCase.Params, Profile>() {

    override suspend fun run(params: Params): Profile {
        val result = entitlementsRepository.querryCheckExistingUser(params.email)
        // Only an explicit false continues; true, a null result or null results all lead to
        // UserNotExistsException.
        if (result?.results?.availableForRegister == false) {
            val profile = entitlementsRepository.queryResetPassword(params.email, params.productId)
            if (profile?.code == SUCCESS_CODE) {
                return profile
            } else if (profile?.code == ACCOUNT_TEMPORARILY_BLOCKED_CODE) {
                throw AccountTemporarilyBlockedException()
            } else {
                // A null profile or any other code, for example 500, ends here with a plain
                // RuntimeException.
                throw RuntimeException()
            }
        } else {
            throw UserNotExistsException()
        }
    }

    data class Params(val email: String, val productId: String)

    class UserNotExistsException : RuntimeException()
    class AccountTemporarilyBlockedException : RuntimeException()

    companion object {
        const val SUCCESS_CODE = 200
        const val ACCOUNT_TEMPORARILY_BLOCKED_CODE = 1122
    }
}
