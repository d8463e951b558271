/*
 * Builds a DownloadOptionsViewModel for Koin from the settings repository found in the given
 * scope; caller parameters are ignored.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.settings.downloadoptions.DownloadOptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DownloadOptionsViewModelFactory: (Scope, ParametersHolder) -> DownloadOptionsViewModel =
    { koinScope, _ ->
        DownloadOptionsViewModel(
            settingsRepository = koinScope.get(),
        )
    }
