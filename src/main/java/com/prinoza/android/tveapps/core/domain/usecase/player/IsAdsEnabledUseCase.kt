package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.first

/**
 * Whether the player asks for ads: the TV-everywhere (TVE) build plays ads, the subscription
 * (SVOD) build none; the developer options can switch them off.
 */
class IsAdsEnabledUseCase(
    private val buildProvider: BuildProvider,
    private val devOptionsRepository: DevOptionsRepository,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean =
        !buildProvider.isSVODBuild() && devOptionsRepository.isAdsEnabled().first()
}
