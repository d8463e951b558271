package com.prinoza.android.tveapps.feature.sso

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Own-account sign-in through the single sign-on pages shown by [SsoWebViewManager], or with a typed
 * email and password checked by [profileAuthRepository]: the signed-in profile is the one the pages
 * share, the last one reported or signed in.
 */
class WebViewProfileSSORepository(
    private val webViewManager: SsoWebViewManager,
    private val profileAuthRepository: ProfileAuthRepository,
) : SSORepository {

    override fun observeCurrentUser(): Flow<AuthState> = webViewManager.user.map { user ->
        user?.let { AuthState.SignedIn(it) } ?: AuthState.SignedOut
    }

    override suspend fun currentUser(): ProfileUser? = webViewManager.user.value

    /**
     * Checks a typed email and password at the identity service; other sign-ins open the sign-in
     * page and wait until the page reports the outcome.
     */
    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        if (params is ProfileAuthRepository.EmailAndPasswordLoginParams) {
            return profileAuthRepository.login(params).also { if (it is AuthState.SignedIn) webViewManager.setUser(it.user as? ProfileUser) }
        }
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
        profileAuthRepository.logout()
        return AuthState.SignedOut
    }

    /** A profile plays walled videos with its signature; signed out, there is none. */
    override suspend fun getMediaToken(mrss: String): String =
        currentUser()?.signature ?: throw IllegalStateException("Not signed in")
}
