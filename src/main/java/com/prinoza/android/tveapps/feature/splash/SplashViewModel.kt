package com.prinoza.android.tveapps.feature.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase.AppUpdateState
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.FetchConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.IsTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.updata.InAppUpdateHelper
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.AnalyticUserPropertiesUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The start: loads the config (the cached one when the server can't be reached), sets up the
 * analytics backends it names and refreshes the newsletter list, then sends the
 * user to the main tab screen, or, in an SVOD build, to the sign-in flow when nobody is signed in
 * and no trial or subscription is running. With no config at all, it reports no connection and
 * tries again once the device is back online or when asked to ([retry]). A config whose minimum
 * version is above the installed one stops the start with a required update.
 */
class SplashViewModel(
    application: Application,
    private val fetchConfigUseCase: FetchConfigUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val checkUserAuthState: CheckUserAuthStateUseCase,
    private val checkUserCredentialsChanged: CheckUserCredentialsChangedUseCase,
    private val analyticsManager: AnalyticsManager,
    private val analyticsParamsProvider: AnalyticsParamsProvider,
    private val isTrialStartedUseCase: IsTrialStartedUseCase,
    private val setTrialStartedUseCase: SetTrialStartedUseCase,
    private val syncSubscriptionUseCase: SyncSubscriptionUseCase,
    private val updateRepository: UpdateRepository,
    private val buildProvider: BuildProvider,
    private val inAppUpdateHelper: InAppUpdateHelper,
    private val devOptionsRepository: DevOptionsRepository,
    private val ssoWebViewManager: SsoWebViewManager,
    private val updateFeedsUseCase: UpdateFeedsUseCase,
    private val isNewsletterSubscribedUseCase: isNewsletterSubscribedUseCase,
    private val dispatchers: CoroutineDispatchersHolder,
    private val internetConnectionObserver: InternetConnectionObserver,
    private val analyticsUserPropertiesUpdater: AnalyticUserPropertiesUpdater,
    private val getAppUpdateStateUseCase: GetAppUpdateStateUseCase,
) : AndroidViewModel(application) {

    sealed class Destination {
        object Main : Destination()
        object Auth : Destination()
        object NoConnection : Destination()
        data class UpdateRequired(val storeUrl: String) : Destination()
    }

    private val _destination = MutableStateFlow<SingleEvent<Destination>?>(null)
    val destination: StateFlow<SingleEvent<Destination>?> = _destination

    private var loading: Job? = null

    init {
        start()
    }

    /** Loads the config again, as the no-connection dialog's button asks. */
    fun retry() = start()

    private fun start() {
        loading?.cancel()
        loading = viewModelScope.launch {
            val config = withContext(dispatchers.dispatcherIO) {
                fetchConfigUseCase(Unit).getSafeData() ?: getConfigUseCase(Unit).getSafeData()
            }
            if (config == null) {
                _destination.value = SingleEvent(Destination.NoConnection)
                // Tries again when the connection changes and the device is online.
                internetConnectionObserver.connectionState.drop(1).first { internetConnectionObserver.isConnected() }
                start()
                return@launch
            }
            // The config names the analytics backends' keys and the newsletters to offer.
            val (params, configuratorParams) = withContext(dispatchers.dispatcherIO) {
                analyticsParamsProvider.providerAnalyticsParams() to analyticsParamsProvider.provideConfiguratorParams()
            }
            analyticsManager.setup(params, configuratorParams)
            // In the app's scope: the splash is left (and its own scope ends) as soon as it sends the user on.
            getApplication<MainApplication>().applicationScope.launch(dispatchers.dispatcherIO) { updateFeedsUseCase(Unit) }
            val versionName = getApplication<Application>().run { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() }
            val update = getAppUpdateStateUseCase(versionName).getSafeData()
            if (update is AppUpdateState.Required) {
                _destination.value = SingleEvent(Destination.UpdateRequired(update.storeUrl))
                return@launch
            }
            _destination.value = SingleEvent(if (needsSignIn()) Destination.Auth else Destination.Main)
        }
    }

    private suspend fun needsSignIn(): Boolean = withContext(dispatchers.dispatcherIO) {
        if (!buildProvider.isSVODBuild) return@withContext false
        syncSubscriptionUseCase(Unit)
        val signedIn = checkUserAuthState(Unit).getSafeData() is AuthState.SignedIn
        val trialStarted = isTrialStartedUseCase(Unit).getSafeData() == true
        !signedIn && !trialStarted
    }
}
