package com.prinoza.android.tveapps.core.common

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User

/**
 * The signed-in user, null when signed out or failed.
 */
fun AuthState.getSafeData(): User? = (this as? AuthState.SignedIn)?.user

val AuthState.safeData: User?
    @JvmName("safeDataOf") get() = getSafeData()
