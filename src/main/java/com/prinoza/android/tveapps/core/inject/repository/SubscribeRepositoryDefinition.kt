/*
 * Koin definition that builds SubscribeRepository from a Preferences DataStore and the
 * SSORepository, both taken from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscribeRepositoryDefinition : Function2<Scope, ParametersHolder, SubscribeRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscribeRepository {
        // The locals give scope.get() no expected type, so the type arguments must be written out;
        // Koin keys by class, so Preferences is not part of the lookup.
        val dataStore = scope.get<DataStore<Preferences>>()
        val ssoRepository = scope.get<SSORepository>()
        return SubscribeRepository(dataStore, ssoRepository)
    }
}
