package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * What is known of the user signed in with a TV provider (provider id, name and tier); fails
 * (empty) when nobody is signed in that way.
 */
class GetAdobeUserMetadataUseCase(
    private val authRepository: AuthRepository<User>,
) : UseCase<Unit, AdobeUser>() {

    override suspend fun run(params: Unit): AdobeUser? = authRepository.currentUser() as? AdobeUser
}
