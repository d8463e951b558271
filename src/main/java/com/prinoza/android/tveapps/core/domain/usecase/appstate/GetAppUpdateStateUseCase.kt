package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.utils.Utils
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Whether the installed version (params: its version name) must or may be updated, by the
 * config's `native` versions: below `minimumVersion` an update is required, below
 * `notificationVersion` one is offered. The store is the Play Store on Android builds, the
 * Amazon store otherwise. Without the config's versions the app is up to date.
 */
class GetAppUpdateStateUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val buildProvider: BuildProvider,
) : UseCase<String, GetAppUpdateStateUseCase.AppUpdateState>() {

    sealed class AppUpdateState {
        data class Required(val storeUrl: String) : AppUpdateState()
        data class Available(val storeUrl: String) : AppUpdateState()
        object UpToDate : AppUpdateState()
    }

    override suspend fun run(params: String): AppUpdateState {
        val native = getConfigUseCase(Unit).getSafeData()?.native ?: return AppUpdateState.UpToDate
        val installed = Utils.getVersionCode(params)
        val storeUrl = if (buildProvider.isAndroidBuild()) native.playStoreURL else native.amazonStoreURL
        return when {
            installed < Utils.getVersionCode(native.minimumVersion) -> AppUpdateState.Required(storeUrl)
            installed < Utils.getVersionCode(native.notificationVersion) -> AppUpdateState.Available(storeUrl)
            else -> AppUpdateState.UpToDate
        }
    }
}
