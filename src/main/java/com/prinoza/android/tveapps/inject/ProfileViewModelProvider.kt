/*
 * Assembles a ProfileViewModel from the Koin scope it is invoked with. Each collaborator is looked
 * up by type with scope.get, except the coroutine scope, which needs a qualifier, and nothing is
 * taken from the parameters holder. Because the object implements the (Scope, ParametersHolder)
 * function type, it fits wherever a Koin definition lambda of that shape is expected.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.settings.profile.ProfileViewModel
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelProvider : (Scope, ParametersHolder) -> ProfileViewModel {
    /**
     * Lookups run in argument order, and Koin throws when a type has no definition, so one
     * unregistered dependency stops the ViewModel from being built. Named arguments keep this list
     * independent of the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel {
        // appScope is found by the appCoroutineScope qualifier rather than by type.
        // Without the qualifier, Koin would return an unqualified CoroutineScope or fail if none
        // is declared.
        return ProfileViewModel(
            observeCurrentProfileUserUseCase = scope.get<ObserveCurrentProfileUserUseCase>(),
            webViewManager = scope.get<SsoWebViewManager>(),
            profileLogoutUseCase = scope.get<ProfileLogoutUseCase>(),
            synchronizeProgressUseCase = scope.get<SynchronizeProgressUseCase>(),
            appScope = scope.get<CoroutineScope>(appCoroutineScope),
            analyticsManager = scope.get<AnalyticsManager>(),
            addToMyListUseCase = scope.get<AddToMyListUseCase>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
            buildProvider = scope.get<BuildProvider>(),
            logoutUseCase = scope.get<LogoutUseCase>(),
        )
    }

}
