/*
 * Builds the RegCodeAuthRepository from three scope-resolved dependencies; it is a single, and the
 * AuthRepository binding hands out this same instance on non-SVOD builds outside Fire TV, mobile
 * and tablet.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegCodeAuthRepositoryDefinition : (Scope, ParametersHolder) -> RegCodeAuthRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegCodeAuthRepository =
        RegCodeAuthRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
