/*
 * Builds an AcknowledgmentsViewModel for Koin by resolving its one config use case from the scope;
 * caller parameters are ignored.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.settings.acknowledgments.AcknowledgmentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AcknowledgmentsViewModelFactory: (Scope, ParametersHolder) -> AcknowledgmentsViewModel =
    { koinScope, _ ->
        AcknowledgmentsViewModel(
            getConfigUseCase = koinScope.get(),
        )
    }
