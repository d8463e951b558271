/*
 * Wires up a SettingsViewModel from fifteen Koin lookups covering use cases, repositories,
 * providers and analytics, with the ParametersHolder ignored. Fourteen are resolved by type alone;
 * the coroutine scope is the one lookup that needs the appCoroutineScope qualifier. The object's
 * only member is the invoke of the (Scope, ParametersHolder) -> SettingsViewModel function type,
 * so it has the shape of a Koin definition.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.settings.SettingsViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelProvider : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        // The CoroutineScope passed as applicationScope comes from the appCoroutineScope
        // qualifier, the same one ProfileViewModelProvider uses for appScope, so both ViewModels
        // get whatever that qualified definition supplies. Every other argument depends on a
        // matching unqualified definition, and the first one missing makes construction throw.
        // Because scope.get runs on every invoke, factory definitions give each new ViewModel
        // fresh instances while singletons are shared.
        return SettingsViewModel(
            getCopyrightTextUseCase = scope.get<GetCopyrightTextUseCase>(),
            buildProvider = scope.get<BuildProvider>(),
            logoutUseCase = scope.get<LogoutUseCase>(),
            refreshEntitlementsUseCase = scope.get<RefreshEntitlementsUseCase>(),
            observeCurrentProfileUserUseCase = scope.get<ObserveCurrentProfileUserUseCase>(),
            applicationScope = scope.get<CoroutineScope>(appCoroutineScope),
            ssoRepository = scope.get<SSORepository>(),
            settingsRepository = scope.get<SettingsRepository>(),
            isCcpaApplicableUseCase = scope.get<IsCcpaApplicableUseCase>(),
            observeCurrentUserUseCase = scope.get<ObserveCurrentUserUseCase>(),
            resProvider = scope.get<ResProvider>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            saveTroubleshootingSessionUseCase = scope.get<SaveTroubleshootingSessionUseCase>(),
            getTroubleshootingSessionUseCase = scope.get<GetTroubleshootingSessionUseCase>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
        )
    }

}
