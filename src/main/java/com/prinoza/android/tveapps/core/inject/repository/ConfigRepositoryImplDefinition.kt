/*
 * Koin definition that builds ConfigRepositoryImpl from two dependencies resolved in the current
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepositoryImpl
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigRepositoryImplDefinition : Function2<Scope, ParametersHolder, ConfigRepositoryImpl> {
    /**
     * Both arguments are resolved left to right, and each is typed by the matching constructor
     * parameter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigRepositoryImpl =
        ConfigRepositoryImpl(scope.get(), scope.get())
}
