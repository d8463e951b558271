/*
 * Builds a HubScreenDomainMapper for Koin from three mappers resolved from the scope, plus a
 * brand-dependent list item type. The parameters holder is ignored.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HubScreenDomainMapperDefinition : Function2<Scope, ParametersHolder, HubScreenDomainMapper> {
    /**
     * This uses HubScreenDomainMapper's own nested ListItemType, not the one from the home
     * package. The two brand checks therefore have to be kept in step by hand.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        HubScreenDomainMapper(
            // The LMC brand shows its lists as box art
            listItemType = if (scope.get<BuildProvider>().brand == Brand.LMC) HubScreenDomainMapper.ListItemType.BOX_ART else HubScreenDomainMapper.ListItemType.STANDARD,
            featuredHubDomainMapper = scope.get(),
            listScreenItemDomainMapper = scope.get(),
            eventBannerDomainMapper = scope.get()
        )
}
