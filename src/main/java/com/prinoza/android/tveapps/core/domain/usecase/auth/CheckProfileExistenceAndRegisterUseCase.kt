/*
 * Registers an account only after the entitlements repository reports that the email is available
 * for registration. In every other case it throws UserExistsException and makes no registration
 * call.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class CheckProfileExistenceAndRegisterUseCase(
    private val entitlementsRepository: EntitlementsRepository,
) : UseCase<CheckProfileExistenceAndRegisterUseCase.Params, Profile>() {

    override suspend fun run(params: Params): Profile {
        val result = entitlementsRepository.querryCheckExistingUser(params.email)
        // A null result, null results or a false flag all count as unavailable, so an inconclusive
        // check ends in the exception.
        if (result?.results?.availableForRegister == true) {
            return entitlementsRepository.querryRegister(
                params.email,
                password = params.password,
                firstName = params.firstName
            )
        } else {
            throw UserExistsException()
        }
    }

    data class Params(val email: String, val password: String, val firstName: String)

    class UserExistsException : RuntimeException()
}
