package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.login.createaccount.CreateAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CreateAccountViewModelDefinition
 * Defines the CreateAccountViewModel factory with required dependencies from Koin scope.
 * The String and Boolean arguments are taken from ParametersHolder.
 */
internal object CreateAccountViewModelDefinition :
    Function2<Scope, ParametersHolder, CreateAccountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateAccountViewModel {
        // email and openedFromFreeTrial come from the caller's parameters, so both must be supplied.
        // The rest resolve from the scope, and any missing definition makes creation fail.
        return CreateAccountViewModel(
            email = parameters.get(),
            openedFromFreeTrial = parameters.get(),
            analyticsManager = scope.get(),
            loginAndCheckSubscriptionUseCase = scope.get(),
            setTrialStartedUseCase = scope.get(),
            checkProfileExistenceAndRegisterUseCase = scope.get(),
            resProvider = scope.get(),
            isUserSignInIntoProfileUseCase = scope.get(),
        )
    }
}
