/*
 * Builds a DocumentaryRepository for Koin from two dependencies that the scope resolves by the
 * constructor's parameter types, in order.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentaryRepositoryDefinition :
    (Scope, ParametersHolder) -> DocumentaryRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DocumentaryRepository =
        DocumentaryRepository(
            scope.get(),
            scope.get()
        )
}
