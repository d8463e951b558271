/*
 * Produces a StreamingHubViewModel for one hub. The hub's slug comes from the caller's parameters,
 * every other dependency comes from the Koin scope, and InternetConnectionObserver is passed
 * directly.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.hub.GetHubScreenUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamingHubViewModelProvider : (Scope, ParametersHolder) -> StreamingHubViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamingHubViewModel {
        // slug is read as parameters.get<String>(0), so the caller must pass the slug first when
        // requesting this ViewModel. If there is no parameter at that index, or it is not a
        // String, resolution fails instead of producing a ViewModel.
        return StreamingHubViewModel(
            slug = parameters.get<String>(0),
            getHubScreenUseCase = scope.get<GetHubScreenUseCase>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
            configRepository = scope.get<ConfigRepository>(),
            buildProvider = scope.get<BuildProvider>(),
            resProvider = scope.get<ResProvider>(),
            observeCurrentUserUseCase = scope.get<ObserveCurrentUserUseCase>(),
            internetConnectionObserver = InternetConnectionObserver,
            analyticsManager = scope.get<AnalyticsManager>(),
        )
    }
}
