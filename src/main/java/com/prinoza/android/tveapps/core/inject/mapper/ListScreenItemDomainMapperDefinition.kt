/*
 * Builds a ListScreenItemDomainMapper for Koin whose only dependency, a PlaylistItemDomainMapper,
 * is resolved from the scope. The parameters holder is not read.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListScreenItemDomainMapperDefinition : Function2<Scope, ParametersHolder, ListScreenItemDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ListScreenItemDomainMapper(
            playlistItemDomainMapper = scope.get()
        )
}
