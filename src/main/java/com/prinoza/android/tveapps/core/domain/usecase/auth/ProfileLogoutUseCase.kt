/*
 * Logs out of the SSO profile session only, delegating to the repository without clearing caches,
 * entitlements or downloads.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class ProfileLogoutUseCase(private val ssoRepository: SSORepository) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        ssoRepository.logout()
    }
}
