package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * A new registration code for the profile sign-in on the web; fails (empty) when the sign-in in
 * use has no codes.
 */
class GetRegCodeUseCase(
    private val ssoRepository: SSORepository,
) : UseCase<Unit, String>() {

    override suspend fun run(params: Unit): String? = ssoRepository.getRegCode()
}
