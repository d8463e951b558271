package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The TV-provider user, with the tier and logo of its provider from the provider list; a provider
 * missing from the list leaves the user as the sign-in service gave it.
 */
class ObserveCurrentTveUserUseCase(
    private val authRepository: AuthRepository<User>,
    private val mvpdRepository: MVPDRepository,
) : ObserveCurrentUserUseCase {

    override fun invoke(params: Unit): Flow<AuthState> = authRepository.observeCurrentUser().map { state ->
        val user = (state as? AuthState.SignedIn)?.user as? AdobeUser ?: return@map state
        val provider = runCatching { mvpdRepository.getMVPDList() }.getOrNull()?.firstOrNull { it.id == user.providerId }
        if (provider == null) state
        else AuthState.SignedIn(user.copy(providerTier = provider.tier ?: user.providerTier, providerLogoUrl = provider.logos?.phone ?: user.providerLogoUrl))
    }
}
