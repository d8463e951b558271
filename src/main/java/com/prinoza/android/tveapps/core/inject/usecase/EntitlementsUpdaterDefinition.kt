/*
 * Creates an EntitlementsUpdater for Koin, resolving its EntitlementsStateHolder from the scope,
 * so that holder's definition must be registered as well.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntitlementsUpdaterDefinition: Function2<Scope, ParametersHolder, EntitlementsUpdater> {
    override fun invoke(scope: Scope, params: ParametersHolder): EntitlementsUpdater = EntitlementsUpdater(entitlementsStateHolder = scope.get())
}
