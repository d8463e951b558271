/*
 * Builds a ProgramRepository from one scope-resolved dependency; the module binds it as a factory,
 * so instances are never shared between callers.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramRepositoryDefinition : (Scope, ParametersHolder) -> ProgramRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramRepository =
        ProgramRepository(
            scope.get()
        )
}
