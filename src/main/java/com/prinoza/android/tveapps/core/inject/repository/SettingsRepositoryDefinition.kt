/*
 * Koin definition that exposes the SettingsRepository interface while creating
 * SettingsRepositoryImpl behind it.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepositoryImpl
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsRepository {
        // The declared return type is the interface, so callers see only SettingsRepository; the
        // single dependency is resolved by the Impl constructor's parameter type.
        return SettingsRepositoryImpl(
            scope.get()
        )
    }
}
