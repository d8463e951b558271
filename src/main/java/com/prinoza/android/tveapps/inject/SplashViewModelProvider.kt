/*
 * Constructs the SplashViewModel, the largest set of dependencies among these providers, covering
 * configuration, authentication, trial and subscription state, app updates, newsletters, analytics
 * and dispatchers. Twenty of its arguments come from unqualified Koin lookups on the invoking
 * scope. InternetConnectionObserver is passed as an object reference, so this provider cannot swap
 * it through Koin. The ParametersHolder is not consulted.
 */
package com.prinoza.android.tveapps.inject

import android.app.Application
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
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
import com.prinoza.android.tveapps.feature.splash.SplashViewModel
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.updata.InAppUpdateHelper
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.AnalyticUserPropertiesUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashViewModelProvider : (Scope, ParametersHolder) -> SplashViewModel {
    /**
     * Each call resolves the whole list again, so a factory definition yields a new instance for
     * each ViewModel, while singletons are shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel {
        // application asks Koin for an android.app.Application, so the container must hold a
        // definition for that type; Koin's androidContext registers one when it is given an
        // Application. Without it, this first lookup throws and no later dependency is resolved.
        // dispatchers comes from a CoroutineDispatchersHolder definition rather than fixed
        // dispatchers, so whatever that definition binds decides where the ViewModel's coroutines
        // run.
        return SplashViewModel(
            application = scope.get<Application>(),
            fetchConfigUseCase = scope.get<FetchConfigUseCase>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
            checkUserAuthState = scope.get<CheckUserAuthStateUseCase>(),
            checkUserCredentialsChanged = scope.get<CheckUserCredentialsChangedUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            analyticsParamsProvider = scope.get<AnalyticsParamsProvider>(),
            isTrialStartedUseCase = scope.get<IsTrialStartedUseCase>(),
            setTrialStartedUseCase = scope.get<SetTrialStartedUseCase>(),
            syncSubscriptionUseCase = scope.get<SyncSubscriptionUseCase>(),
            updateRepository = scope.get<UpdateRepository>(),
            buildProvider = scope.get<BuildProvider>(),
            inAppUpdateHelper = scope.get<InAppUpdateHelper>(),
            devOptionsRepository = scope.get<DevOptionsRepository>(),
            ssoWebViewManager = scope.get<SsoWebViewManager>(),
            updateFeedsUseCase = scope.get<UpdateFeedsUseCase>(),
            isNewsletterSubscribedUseCase = scope.get<isNewsletterSubscribedUseCase>(),
            dispatchers = scope.get<CoroutineDispatchersHolder>(),
            internetConnectionObserver = InternetConnectionObserver,
            analyticsUserPropertiesUpdater = scope.get<AnalyticUserPropertiesUpdater>(),
            getAppUpdateStateUseCase = scope.get<GetAppUpdateStateUseCase>(),
        )
    }

}
