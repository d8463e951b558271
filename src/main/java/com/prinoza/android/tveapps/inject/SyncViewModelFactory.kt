/*
 * Assembles a SyncViewModel from fourteen objects resolved out of a Koin scope, covering
 * configuration, downloads, subscription, auth state, logout, newsletter, analytics, build and
 * single sign-on web view collaborators. The steps are a fixed sequence of lookups followed by one
 * constructor call; a class with no binding makes its lookup throw and no view model is created.
 * The factory holds nothing between calls, so every invoke produces a new SyncViewModel.
 */
package com.prinoza.android.tveapps.inject

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.FetchConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import com.prinoza.android.tveapps.feature.main.SyncViewModel
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.AnalyticUserPropertiesUpdater
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the two-argument function type Koin uses for definitions; the argument 2 passed to
 * Lambda's constructor records that arity.
 */
internal class SyncViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // GetConfigUseCase and FetchConfigUseCase are both resolved here and become the first two
        // constructor arguments; each uses its default binding with no runtime parameters.
        val gcuc: GetConfigUseCase = p1.get(GetConfigUseCase::class, null, null)
        val fcuc: FetchConfigUseCase = p1.get(FetchConfigUseCase::class, null, null)
        val cdh: CoroutineDispatchersHolder = p1.get(CoroutineDispatchersHolder::class, null, null)
        val repository: DownloadsRepository = p1.get(DownloadsRepository::class, null, null)
        val ssuc: SyncSubscriptionUseCase = p1.get(SyncSubscriptionUseCase::class, null, null)
        val cuccuc: CheckUserCredentialsChangedUseCase = p1.get(CheckUserCredentialsChangedUseCase::class, null, null)
        val cuase: CheckUserAuthStateUseCase = p1.get(CheckUserAuthStateUseCase::class, null, null)
        val apm: AnalyticsManager = p1.get(AnalyticsManager::class, null, null)
        val apw: AnalyticsParamsProvider = p1.get(AnalyticsParamsProvider::class, null, null)
        val luc: LogoutUseCase = p1.get(LogoutUseCase::class, null, null)
        val insuc: isNewsletterSubscribedUseCase = p1.get(isNewsletterSubscribedUseCase::class, null, null)
        val bp: BuildProvider = p1.get(BuildProvider::class, null, null)
        val aupu: AnalyticUserPropertiesUpdater = p1.get(AnalyticUserPropertiesUpdater::class, null, null)
        val swvm: SsoWebViewManager = p1.get(SsoWebViewManager::class, null, null)

        // Fourteen positional arguments in SyncViewModel's constructor order; AnalyticsManager and
        // AnalyticsParamsProvider go in as the consecutive eighth and ninth arguments, and
        // SsoWebViewManager comes last.
        return SyncViewModel(gcuc, fcuc, cdh, repository, ssuc, cuccuc, cuase, apm, apw, luc, insuc, bp, aupu, swvm)
    }
}
