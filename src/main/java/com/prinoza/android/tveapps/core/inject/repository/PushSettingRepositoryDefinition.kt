/*
 * Koin definition that constructs PushSettingRepository from a single dependency obtained from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.push.PushSettingRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushSettingRepositoryDefinition: Function2<Scope, ParametersHolder, PushSettingRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PushSettingRepository {
        // scope.get() resolves by the parameter's inferred type and throws when nothing matching
        // is registered.
        return PushSettingRepository(
            scope.get()
        )
    }
}
