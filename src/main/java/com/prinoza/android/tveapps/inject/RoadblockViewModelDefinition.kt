package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.roadblock.RoadblockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RoadblockViewModelDefinition
 * Defines the RoadblockViewModel factory with required dependencies from Koin scope.
 */
internal object RoadblockViewModelDefinition : Function2<Scope, ParametersHolder, RoadblockViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoadblockViewModel {
        // parameters is ignored here, so callers need pass nothing; only the analytics manager is
        // resolved.
        return RoadblockViewModel(
            analytics = scope.get(),
        )
    }
}
