/*
 * Builds a SearchDomainMapper whose list item type is chosen from the brand that BuildProvider
 * reports at creation time.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SearchDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    SearchDomainMapper(
        listItemType = when (scope.get<BuildProvider>().getBrand()) {
            // Only the LMC brand gets box art items; any other brand value falls through to
            // STANDARD, so a new brand needs its own branch to change this.
            Brand.LMC -> SearchDomainMapper.ListItemType.BOX_ART
            else -> SearchDomainMapper.ListItemType.STANDARD
        }
    )
}
