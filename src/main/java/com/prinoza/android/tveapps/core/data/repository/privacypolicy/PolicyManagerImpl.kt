package com.prinoza.android.tveapps.core.data.repository.privacypolicy

import android.content.Context
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.PlatformProvider

/**
 * Plain stand-in for the consent SDK's policy manager, which is not available: it shows no consent
 * dialog and holds nothing, so [dispose] has nothing to release.
 */
class PolicyManagerImpl(
    private val context: Context,
    private val getConfigUseCase: GetConfigUseCase,
    private val platformProvider: PlatformProvider,
) : PolicyManager {

    override fun dispose() = Unit
}
