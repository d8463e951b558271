/*
 * Builds an EntitlementsStateHolder for Koin, pulling its data store and Moshi instance from the
 * scope; the parameters holder is ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntitlementsStateHolderDefinition: Function2<Scope, ParametersHolder, EntitlementsStateHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): EntitlementsStateHolder =
        EntitlementsStateHolder(dataStore = scope.get(), moshi = scope.get())

}
