/*
 * Builds the MainViewModel for Koin by resolving its ten collaborators from the given scope. No
 * caller parameters are read, so each dependency must already be registered there.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app-wide CoroutineScope is looked up by its qualifier, so an unqualified CoroutineScope
 * definition would not be chosen; every other argument is resolved by type alone.
 */
val MainViewModelFactory: (Scope, ParametersHolder) -> MainViewModel =
    { koinScope, _ ->
        MainViewModel(
            appScope = koinScope.get(qualifier = appCoroutineScope),
            downloadsRepository = koinScope.get(),
            observeCurrentUserUseCase = koinScope.get(),
            observeCurrentProfileUserUseCase = koinScope.get(),
            pushSettingRepository = koinScope.get(),
            checkUserAuthStateUseCase = koinScope.get(),
            devOptionsRepository = koinScope.get(),
            isUserSignInWithUseCase = koinScope.get(),
            buildProvider = koinScope.get(),
            getConfigFlowUseCase = koinScope.get(),
        )
    }
