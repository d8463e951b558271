/*
 * Supplies a LastProviderUsedRepository to Koin, built around a DataStore taken from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import androidx.datastore.core.DataStore
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Injectable provider to access the LastProviderUsedRepository instance */
public class LastProviderUsedRepositoryDefinition : (Scope, ParametersHolder) -> LastProviderUsedRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): LastProviderUsedRepository {
        // Koin matches on the erased DataStore class, so the star projection takes whichever
        // DataStore binding the scope holds.
        val dataStore: DataStore<*> = scope.get()

        return LastProviderUsedRepository(
            dataStore,
        )
    }
}
