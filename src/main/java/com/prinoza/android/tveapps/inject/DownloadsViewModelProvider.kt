/*
 * Builds a DownloadsViewModel by resolving its two repositories from the Koin scope it is invoked
 * with and passing InternetConnectionObserver in as a direct object reference; the parameters
 * holder is never read.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.downloads.DownloadsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadsViewModelProvider : (Scope, ParametersHolder) -> DownloadsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsViewModel {
        // A new ViewModel is built on each invoke, and any lookup without a definition throws
        // first.
        return DownloadsViewModel(
            downloadsRepository = scope.get<DownloadsRepository>(),
            internetConnectionObserver = InternetConnectionObserver,
            settingsRepository = scope.get<SettingsRepository>(),
        )
    }

}
