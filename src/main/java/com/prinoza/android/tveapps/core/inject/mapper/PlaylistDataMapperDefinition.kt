/*
 * Builds a PlaylistDataDomainMapper around the PlaylistItemDomainMapper resolved from the Koin
 * scope; that item mapper must be registered, or the scope lookup throws before construction.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaylistDataMapperDefinition :
    Function2<Scope, ParametersHolder, PlaylistDataDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlaylistDataDomainMapper(
            scope.get<PlaylistItemDomainMapper>(),
        )
}
