package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AuthViewModelDefinition
 * Defines the AuthViewModel factory with required dependencies from Koin scope.
 * The CoroutineScope is resolved with the app coroutine scope qualifier.
 */
internal object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel {
        // The CoroutineScope is looked up under the appCoroutineScope qualifier; an unqualified
        // get() would not match that definition. No caller parameters are read here.
        return AuthViewModel(
            isUserSignInIntoProfileUseCase = scope.get(),
            logoutUseCase = scope.get(),
            getConfigUseCase = scope.get(),
            resProvider = scope.get(),
            appScope = scope.get(appCoroutineScope),
        )
    }
}
