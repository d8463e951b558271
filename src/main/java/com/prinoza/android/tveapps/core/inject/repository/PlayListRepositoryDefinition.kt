/*
 * Builds a PlayListRepository from one scope-resolved dependency; it is registered as a factory,
 * so each injection gets a new instance.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayListRepositoryDefinition : (Scope, ParametersHolder) -> PlayListRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayListRepository =
        PlayListRepository(
            scope.get()
        )
}
