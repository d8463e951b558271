/*
 * Builds a ProgramDetailRepository with its one dependency taken from the Koin scope; as a factory
 * binding, every request creates a new repository.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramDetailRepositoryDefinition :
    (Scope, ParametersHolder) -> ProgramDetailRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramDetailRepository =
        ProgramDetailRepository(
            scope.get()
        )
}
