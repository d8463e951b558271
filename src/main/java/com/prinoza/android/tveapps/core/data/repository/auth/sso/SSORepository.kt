package com.prinoza.android.tveapps.core.data.repository.auth.sso

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser

/**
 * Sign-in with an own account (profile): with email and password, or on TV devices with a
 * registration code that the user enters on the web.
 */
interface SSORepository : AuthRepository<ProfileUser> {

    /** A new registration code to show; null where the sign-in takes no codes. */
    suspend fun getRegCode(): String? = null
}
