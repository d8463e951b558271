package com.prinoza.android.tveapps.feature.sso

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Own-account sign-in through the single sign-on pages shown by [SsoWebViewManager]: the
 * signed-in profile is the one the pages last reported.
 */
class WebViewProfileSSORepository(
    private val webViewManager: SsoWebViewManager,
) : SSORepository {

    override fun observeCurrentUser(): Flow<AuthState> = webViewManager.user.map { user ->
        user?.let { AuthState.SignedIn(it) } ?: AuthState.SignedOut
    }

    override suspend fun currentUser(): ProfileUser? = webViewManager.user.value

    /** Opens the sign-in page and waits until the page reports the outcome. */
    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        if (webViewManager.getUrlForMode(SsoWebViewManager.SsoUrl.SIGN_IN).isNullOrEmpty()) {
            return AuthState.Error(IllegalStateException("No sign-in page configured"))
        }
        webViewManager.loadPageForUrl(SsoWebViewManager.SsoUrl.SIGN_IN)
        val status = webViewManager.events
            .filterIsInstance<SsoWebViewManager.SSOEvent.StatusChanged>()
            .first()
        val user = webViewManager.user.value
        return if (status.loggedIn && user != null) AuthState.SignedIn(user) else AuthState.Error()
    }

    /** Clears the local profile; the caller has had the sign-out page end the pages' session first. */
    override suspend fun logout(): AuthState {
        webViewManager.clearUser()
        return AuthState.SignedOut
    }

    /** A profile plays walled videos with its signature; signed out, there is none. */
    override suspend fun getMediaToken(mrss: String): String =
        currentUser()?.signature ?: throw IllegalStateException("Not signed in")
}
