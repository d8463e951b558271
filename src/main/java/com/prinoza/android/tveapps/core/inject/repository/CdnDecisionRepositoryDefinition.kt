/*
 * Koin definition that constructs CdnDecisionRepository and reads nothing from params.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CdnDecisionRepositoryDefinition : Function2<Scope, ParametersHolder, CdnDecisionRepository> {
    /**
     * scope.get() takes its type from the constructor parameter and throws if the scope has no
     * matching definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CdnDecisionRepository =
        CdnDecisionRepository(scope.get())
}
