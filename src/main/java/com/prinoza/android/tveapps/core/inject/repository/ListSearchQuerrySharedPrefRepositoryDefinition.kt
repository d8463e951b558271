/*
 * Koin definition that builds ListSearchQuerrySharedPrefRepository, a type from the domain usecase
 * package, from a single scoped dependency.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.domain.usecase.search.ListSearchQuerrySharedPrefRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListSearchQuerrySharedPrefRepositoryDefinition :
    Function2<Scope, ParametersHolder, ListSearchQuerrySharedPrefRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListSearchQuerrySharedPrefRepository {
        // The argument's type is inferred from the constructor, and params passed at injection
        // time are not read.
        return ListSearchQuerrySharedPrefRepository(
            scope.get()
        )
    }
}
