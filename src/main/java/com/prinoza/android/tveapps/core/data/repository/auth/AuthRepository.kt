package com.prinoza.android.tveapps.core.data.repository.auth

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import kotlinx.coroutines.flow.Flow

/**
 * Signs a user in and out and tells who is signed in: an own account (SSO), a TV provider (Adobe)
 * or a registration code, by build and platform (see AuthRepositoryDefinition).
 */
interface AuthRepository<out T : User> {

    /** The sign-in state, starting with the current one. */
    fun observeCurrentUser(): Flow<AuthState>

    /** The signed-in user, null when signed out. */
    suspend fun currentUser(): T?

    suspend fun login(params: LoginParams): AuthState

    suspend fun logout(): AuthState

    /** A short-lived token that lets the signed-in user play the resource described in [mrss]. */
    suspend fun getMediaToken(mrss: String): String

    /** What a sign-in needs; each repository takes its own kind. */
    interface LoginParams
}
