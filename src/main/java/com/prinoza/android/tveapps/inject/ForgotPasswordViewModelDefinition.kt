package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.login.forgotpassword.ForgotPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ForgotPasswordViewModelDefinition
 * Defines the ForgotPasswordViewModel factory with required dependencies from Koin scope.
 * The String argument is taken from ParametersHolder.
 */
internal object ForgotPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ForgotPasswordViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForgotPasswordViewModel {
        // email is the only caller-supplied value. It must be passed as a parameter, or Koin
        // throws when building the view model.
        return ForgotPasswordViewModel(
            checkProfileExistenceAndSendForgotPasswordUseCase = scope.get(),
            resProvider = scope.get(),
            email = parameters.get(),
        )
    }
}
