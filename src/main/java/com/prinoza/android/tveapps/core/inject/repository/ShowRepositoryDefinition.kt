/*
 * Koin definition that builds ShowRepository from two dependencies resolved in the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowRepositoryDefinition: Function2<Scope, ParametersHolder, ShowRepository> {
    /**
     * Both scope.get() calls take their types from the constructor parameters, in order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShowRepository =
        ShowRepository(scope.get(), scope.get())
}
