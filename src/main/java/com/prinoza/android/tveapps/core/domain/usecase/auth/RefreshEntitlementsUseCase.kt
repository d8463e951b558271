package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Fetches the entitlements of the signed-in own-account user again (SVOD builds only); fails
 * (empty) when signed out, in a TVE build, or when the service gives none.
 */
class RefreshEntitlementsUseCase(
    private val authRepository: AuthRepository<User>,
    private val entitlementsUpdater: EntitlementsUpdater,
    private val buildProvider: BuildProvider,
) : UseCase<Unit, EntitlementsState>() {

    override suspend fun run(params: Unit): EntitlementsState? {
        if (!buildProvider.isSVODBuild() || authRepository.currentUser() == null) return null
        return entitlementsUpdater.update()
    }
}
