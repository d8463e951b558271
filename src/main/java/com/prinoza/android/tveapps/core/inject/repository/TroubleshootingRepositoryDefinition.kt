/*
 * Koin definition that creates TroubleshootingRepository from one dependency resolved in the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TroubleshootingRepositoryDefinition : Function2<Scope, ParametersHolder, TroubleshootingRepository> {
    /**
     * The dependency's type is inferred from the constructor, and the ParametersHolder argument
     * goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TroubleshootingRepository =
        TroubleshootingRepository(scope.get())
}
