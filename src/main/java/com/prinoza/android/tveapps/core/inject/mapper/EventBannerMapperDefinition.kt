/*
 * Builds an EventBannerDomainMapper around the PlatformProvider resolved from the calling Koin
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.hub.EventBannerDomainMapper
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventBannerMapperDefinition {
    /**
     * This is a lambda property, not a Function2 object, so registration passes definition rather
     * than the object; parameters are ignored.
     */
    val definition: Function2<Scope, ParametersHolder, EventBannerDomainMapper> = { scope, _ ->
        EventBannerDomainMapper(
            scope.get<PlatformProvider>(),
        )
    }
}
