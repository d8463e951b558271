/*
 * Koin definition that builds PolicyRepository from one dependency looked up in the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PolicyRepositoryDefinition: Function2<Scope, ParametersHolder, PolicyRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PolicyRepository {
        // The lookup type is the constructor's parameter type, and caller-supplied params are not
        // used.
        return PolicyRepository(
            scope.get()
        )
    }
}
