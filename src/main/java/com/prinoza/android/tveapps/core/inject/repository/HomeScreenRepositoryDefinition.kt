/*
 * Koin definition that creates HomeScreenRepository with two dependencies resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeScreenRepositoryDefinition : Function2<Scope, ParametersHolder, HomeScreenRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeScreenRepository {
        // Each scope.get() is typed by its constructor position, so reordering
        // HomeScreenRepository's parameters changes which definitions are requested.
        return HomeScreenRepository(
            scope.get(),
            scope.get()
        )
    }
}
