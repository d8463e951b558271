package com.prinoza.android.tveapps.analytics.branch

import android.app.Activity
import android.content.Context
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.Event
import io.branch.referral.Branch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Branch SDK sessions of the launcher activity. A session opened from a Branch link with a
 * campaign is reported as a DeepLinkReferral event.
 */
class BranchAnalyticClientImpl(context: Context, params: BranchParams) : KoinComponent {
    init {
        if (params.isDebug) Branch.enableLogging()
        Branch.getAutoInstance(context.applicationContext)
    }

    fun initSession(activity: Activity) {
        Branch.sessionBuilder(activity).withCallback(::onSession).withData(activity.intent?.data).init()
    }

    fun reInitSession(activity: Activity) {
        // Branch starts a new session for the new intent only when asked to.
        activity.intent?.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(activity).withCallback(::onSession).reInit()
    }

    private fun onSession(referringParams: JSONObject?, error: io.branch.referral.BranchError?) {
        if (error != null) {
            Timber.d("Branch session failed: ${error.message}")
            return
        }
        referringParams?.optString("~campaign")?.takeIf { it.isNotEmpty() }?.let {
            get<AnalyticsManager>().sendEvent(Event.DeepLinkReferral(it))
        }
    }
}
