package com.prinoza.android.tveapps.core.data.repository.auth.sso

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser

/**
 * Sign-in with an own account (profile).
 */
interface SSORepository : AuthRepository<ProfileUser>
