/*
 * Koin definition that builds UpdateRepository with one dependency from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateRepositoryDefinition : Function2<Scope, ParametersHolder, UpdateRepository> {
    /**
     * scope.get() is typed by the constructor parameter and throws if no definition matches.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateRepository =
        UpdateRepository(scope.get())
}
