/*
 * Supplies Koin with a new IndexCache that needs no dependencies; the module registers it as a
 * single, so one instance is shared.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.common.IndexCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCacheDefinition : (Scope, ParametersHolder) -> IndexCache {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IndexCache =
        IndexCache()
}
