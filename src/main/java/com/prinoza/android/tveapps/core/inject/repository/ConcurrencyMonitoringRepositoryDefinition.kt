/*
 * Koin definition that creates a ConcurrencyMonitoringRepository, which needs no dependencies from
 * the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConcurrencyMonitoringRepositoryDefinition: Function2<Scope, ParametersHolder, ConcurrencyMonitoringRepository> {
    /**
     * Each call builds a new instance, so how many exist depends on how this definition is
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConcurrencyMonitoringRepository =
        ConcurrencyMonitoringRepository()
}
