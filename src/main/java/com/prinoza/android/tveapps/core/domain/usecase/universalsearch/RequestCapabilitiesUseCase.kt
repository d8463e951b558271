package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import android.content.Context
import android.content.Intent

import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Asks for the capabilities to be sent again, after the sign-in state changed (sign-out): the
 * request goes to this app alone as a broadcast, and an Android build asks nothing, as
 * [SendCapabilitiesUseCase] sends nothing there. The receiver that answers the request with
 * [SendCapabilitiesUseCase] (which knows the partner id) is not in the tree.
 */
class RequestCapabilitiesUseCase(
    private val context: Context,
    private val buildProvider: BuildProvider
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
        if (buildProvider.isAndroidBuild()) return
        context.sendBroadcast(Intent(ACTION_REQUEST_CAPABILITIES).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_REQUEST_CAPABILITIES = "com.prinoza.android.tveapps.REQUEST_CAPABILITIES"
    }
}
