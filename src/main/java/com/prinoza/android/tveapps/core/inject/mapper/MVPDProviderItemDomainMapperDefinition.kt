/*
 * Builds a MVPDProviderItemDomainMapper for Koin. It takes no dependencies, and the scope and
 * parameters are both ignored.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MVPDProviderItemDomainMapperDefinition : Function2<Scope, ParametersHolder, MVPDProviderItemDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MVPDProviderItemDomainMapper()
}
