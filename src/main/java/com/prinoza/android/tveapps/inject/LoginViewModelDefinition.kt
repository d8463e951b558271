package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginViewModelDefinition
 * Defines the LoginViewModel factory with required dependencies from Koin scope.
 * The String argument is taken from ParametersHolder.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // email must be passed by the caller as a parameter, or Koin throws; the other arguments
        // come from registered definitions.
        return LoginViewModel(
            loginAndCheckSubscriptionUseCase = scope.get(),
            analyticsManager = scope.get(),
            resProvider = scope.get(),
            email = parameters.get(),
        )
    }
}
