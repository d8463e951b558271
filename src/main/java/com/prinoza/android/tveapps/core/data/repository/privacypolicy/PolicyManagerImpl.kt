package com.prinoza.android.tveapps.core.data.repository.privacypolicy

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.launch

/**
 * Plain stand-in for the consent SDK's policy manager, which is not available: it shows no consent
 * dialog and no privacy manager, and holds nothing, so [dispose] has nothing to release. It keeps the
 * privacy managers it was asked to show ([privacyManagersLoaded]).
 */
class PolicyManagerImpl(
    private val context: Context,
    private val getConfigUseCase: GetConfigUseCase,
    private val platformProvider: PlatformProvider,
) : PolicyManager {

    /** The CCPA privacy-manager ids of the config, in the order they were asked for. */
    val privacyManagersLoaded = mutableListOf<String>()

    override fun loadPrivacyManager() {
        (context as LifecycleOwner).lifecycleScope.launch {
            getConfigUseCase(Unit).getSafeData()?.vendor?.sourcepoint?.ccpaPMID?.let { privacyManagersLoaded += it }
        }
    }

    override fun dispose() = Unit
}
