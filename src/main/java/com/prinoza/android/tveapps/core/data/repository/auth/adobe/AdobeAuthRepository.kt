package com.prinoza.android.tveapps.core.data.repository.auth.adobe

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sign-in with a TV provider (MVPD) through the provider sign-in service ([AdobeManager]).
 */
class AdobeAuthRepository : AuthRepository<AdobeUser>, KoinComponent {

    private val adobeManager by inject<AdobeManager>()
    private var initialized = false

    /** The provider to sign in with. */
    data class ProviderLoginParams(val mvpdId: String) : AuthRepository.LoginParams

    private fun manager(): AdobeManager = adobeManager.also {
        synchronized(this) {
            if (!initialized) {
                initialized = true
                it.init()
            }
        }
    }

    override fun observeCurrentUser(): Flow<AuthState> = manager().authState.filterNotNull()

    override suspend fun currentUser(): AdobeUser? =
        (observeCurrentUser().first() as? AuthState.SignedIn)?.user as? AdobeUser

    override suspend fun login(params: AuthRepository.LoginParams): AuthState =
        manager().login((params as ProviderLoginParams).mvpdId)

    /** Ends a sign-in whose provider page has redirected back: [login] then answers what the service reports. */
    fun onProviderPageDone() = manager().onProviderPageDone()

    override suspend fun logout(): AuthState = manager().logout()

    override suspend fun getMediaToken(mrss: String): String = manager().getMediaToken(mrss)
}
