/*
 * Answers true when the web sign-on repository holds a current user, false when it holds none. The
 * Boolean is never null, so this never fails as empty.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Whether an own-account (profile) user is signed in. */
class IsUserSignInIntoProfileUseCase(
    private val ssoRepository: SSORepository,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean = ssoRepository.currentUser() != null
}
