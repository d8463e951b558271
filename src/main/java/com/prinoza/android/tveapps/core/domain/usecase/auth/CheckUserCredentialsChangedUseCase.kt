package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Held by the splash and sync screens; they only keep it, so it has no members beyond the
 * profile sign-in repository and the build kind its definition hands it.
 */
class CheckUserCredentialsChangedUseCase(
    private val ssoRepository: SSORepository,
    private val buildProvider: BuildProvider,
)
