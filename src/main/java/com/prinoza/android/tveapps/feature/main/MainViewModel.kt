package com.prinoza.android.tveapps.feature.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.push.PushSettingRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigFlowUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * State of the main tab screen: which tabs the brand's config turns on, and whether live TV may
 * play at once.
 */
class MainViewModel(
    private val appScope: CoroutineScope,
    private val downloadsRepository: DownloadsRepository,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
    private val pushSettingRepository: PushSettingRepository,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val devOptionsRepository: DevOptionsRepository,
    private val isUserSignInWithUseCase: IsUserSignInWithProviderUseCase,
    private val buildProvider: BuildProvider,
    private val getConfigFlowUseCase: GetConfigFlowUseCase,
) : ViewModel() {

    /** Null until a config is loaded. */
    val isLiveTvEnabled: StateFlow<Boolean?> = getConfigFlowUseCase(Unit)
        .filterNotNull()
        .map { it.brand.screens.livetv.enabled == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Live TV plays at once for a user signed in with a TV provider; anyone else signs in first. */
    suspend fun canPlayLiveTv(): Boolean = isUserSignInWithUseCase(Unit).getSafeData() == true
}
