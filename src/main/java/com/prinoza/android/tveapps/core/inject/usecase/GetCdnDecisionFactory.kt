/*
 * Builds a GetCDNDecisionUseCase for Koin by resolving the config use case and the CDN decision
 * repository from the calling scope; the parameters holder is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCdnDecisionFactory : Function2<Scope, ParametersHolder, GetCDNDecisionUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCDNDecisionUseCase {
        // The two dependencies are resolved in argument order, so if the config use case has no
        // definition, Koin throws before the repository is looked up.
        return GetCDNDecisionUseCase(
            scope.get<GetConfigUseCase>(),
            scope.get<CdnDecisionRepository>())
    }
}
