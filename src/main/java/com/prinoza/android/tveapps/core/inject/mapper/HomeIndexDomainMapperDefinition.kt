/*
 * Builds a HomeIndexDomainMapper for Koin from six mappers and a resource provider resolved from
 * the scope. It also picks a list item type from the brand that the BuildProvider reports. The
 * parameters holder is not used.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.home.ListItemType
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeIndexDomainMapperDefinition : Function2<Scope, ParametersHolder, HomeIndexDomainMapper> {
    /**
     * The BuildProvider is looked up here only to read its brand, and it is not passed on. Every
     * brand other than LMC gets ListItemType.STANDARD, and so would any brand added later. Each
     * scope.get() throws if its type has no definition visible from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        HomeIndexDomainMapper(
            featuredItemDomainMapper = scope.get(),
            listScreenItemDomainMapper = scope.get(),
            playlistItemDomainMapper = scope.get(),
            recommendationDomainMapper = scope.get(),
            continueWatchingScreenItemDomainMapper = scope.get(),
            programDomainMapper = scope.get(),
            resProvider = scope.get(),
            // The LMC brand shows its lists as box art
            listItemType = if (scope.get<BuildProvider>().brand == Brand.LMC) ListItemType.BOX_ART else ListItemType.STANDARD
        )
}
