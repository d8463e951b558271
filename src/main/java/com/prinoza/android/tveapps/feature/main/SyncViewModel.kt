/*
 * Answers one yes-or-no question about whether config data is stored, and answers it
 * synchronously. The config read runs on the IO dispatcher while the calling thread waits for it,
 * so the caller gets a plain Boolean rather than a coroutine. The other constructor dependencies
 * are kept as fields, and no code shown in this class calls them.
 */
package com.prinoza.android.tveapps.feature.main

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.FetchConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.AnalyticUserPropertiesUpdater
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Held by every activity (BaseActivity); tells a restored activity whether the config is loaded, so
 * that one restored without it starts the app again from the splash screen.
 */
class SyncViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val fetchConfigUseCase: FetchConfigUseCase,
    private val dispatchers: CoroutineDispatchersHolder,
    private val downloadsRepository: DownloadsRepository,
    private val syncSubscriptionUseCase: SyncSubscriptionUseCase,
    private val checkUserCredentialsChangedUseCase: CheckUserCredentialsChangedUseCase,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val analyticsManager: AnalyticsManager,
    private val analyticsParamsProvider: AnalyticsParamsProvider,
    private val logoutUseCase: LogoutUseCase,
    private val isNewsletterSubscribedUseCase: isNewsletterSubscribedUseCase,
    private val buildProvider: BuildProvider,
    private val analyticUserPropertiesUpdater: AnalyticUserPropertiesUpdater,
    private val ssoWebViewManager: SsoWebViewManager,
) : ViewModel() {

    /**
     * Blocks the calling thread until the read finishes, so activity start-up code can branch on
     * the answer straight away. The result is true only when the use case's result yields non-null
     * data through getSafeData. A failed result, or a successful one with null data, gives false,
     * and the activity then goes back to the splash screen.
     */
    fun isConfigPresent(): Boolean = runBlocking {
        // withContext moves the config read onto the IO dispatcher, while the thread that
        // runBlocking holds simply waits for it to return.
        withContext(dispatchers.dispatcherIO) { getConfigUseCase(Unit).getSafeData() != null }
    }
}
