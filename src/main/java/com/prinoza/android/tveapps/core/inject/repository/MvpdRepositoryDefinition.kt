/*
 * Builds the MVPDRepository from two dependencies resolved from the scope by parameter type; the
 * module keeps one shared instance.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MvpdRepositoryDefinition : (Scope, ParametersHolder) -> MVPDRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MVPDRepository =
        MVPDRepository(
            scope.get(),
            scope.get()
        )
}
