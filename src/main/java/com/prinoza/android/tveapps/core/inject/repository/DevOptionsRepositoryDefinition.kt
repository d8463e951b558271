/*
 * Koin definition that builds DevOptionsRepository from one dependency taken from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevOptionsRepositoryDefinition : Function2<Scope, ParametersHolder, DevOptionsRepository> {
    /**
     * The dependency type comes from the constructor parameter, and a missing definition makes
     * scope.get() throw at creation time.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DevOptionsRepository =
        DevOptionsRepository(scope.get())
}
