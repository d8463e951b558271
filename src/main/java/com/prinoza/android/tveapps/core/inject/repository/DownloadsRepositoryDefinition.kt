/*
 * Chooses between a working downloads repository and a fake one; only SVOD builds on portable
 * platforms get DownloadsRepositoryImpl.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.FakeDownloadsRepository
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.isPortable
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadsRepositoryDefinition : (Scope, ParametersHolder) -> DownloadsRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadsRepository {
        val buildProvider = scope.get<BuildProvider>()
        val platformProvider = scope.get<PlatformProvider>()
        // Both conditions must hold; for example, a non-SVOD build, or an SVOD build where
        // isPortable() returns false, falls through to the fake.
        return if (buildProvider.isSVODBuild && platformProvider.isPortable()) {
            // The coroutine scope is looked up by the appCoroutineScope qualifier, and the
            // application context is passed rather than the context object Koin holds.
            DownloadsRepositoryImpl(
                appCoroutineScope = scope.get(appCoroutineScope),
                context = scope.androidContext().applicationContext,
                moshi = scope.get(),
                configRepository = scope.get(),
                settingsRepository = scope.get()
            )
        } else {
            // Returned in every other case, so consumers can depend on DownloadsRepository without
            // checking the build or platform themselves.
            FakeDownloadsRepository()
        }
    }
}
