package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * Whether a user is signed in. [SignedIn] may carry no user when the sign-in gave none.
 */
sealed class AuthState {

    data class SignedIn(val user: User?) : AuthState()

    object SignedOut : AuthState()

    data class Error(val throwable: Throwable? = null) : AuthState()
}
