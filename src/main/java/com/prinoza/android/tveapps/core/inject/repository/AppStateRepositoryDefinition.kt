/*
 * Builds the AppStateRepository for Koin; its one constructor argument is resolved from the scope
 * by parameter type, and the module shares a single instance.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppStateRepositoryDefinition : (Scope, ParametersHolder) -> AppStateRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppStateRepository =
        AppStateRepository(
            scope.get()
        )
}
