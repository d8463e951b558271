package com.prinoza.android.tveapps.core.troubleshooting

import timber.log.Timber

/**
 * The troubleshooting log: the playback steps are kept as breadcrumbs, so that a captured error is
 * logged with the steps before it, under the support ticket number that names the user.
 */
class TroubleshootingLogManager {

    private val breadCrumbs = mutableMapOf<BreadCrumbsType, MutableList<TroubleshootParams>>()
    private var userIdentifier: String? = null

    fun logParams(params: TroubleshootParams) {
        synchronized(breadCrumbs) { breadCrumbs.getOrPut(params.type) { mutableListOf() }.add(params) }
        Timber.d("troubleshoot: $params")
    }

    fun captureException(error: Throwable, type: BreadCrumbsType) {
        val steps = synchronized(breadCrumbs) { breadCrumbs[type].orEmpty().toList() }
        Timber.e(error, "troubleshoot ${type.name} (user ${userIdentifier.orEmpty()}) after: $steps")
    }

    fun clearBreadCrumbs(type: BreadCrumbsType) {
        synchronized(breadCrumbs) { breadCrumbs.remove(type) }
    }

    fun setUserIdentifier(id: String) {
        userIdentifier = id
    }
}
