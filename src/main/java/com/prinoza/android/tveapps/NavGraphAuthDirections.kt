/*
 * Builds NavDirections for the auth graph's global actions. Each private data class pairs an
 * action id with arguments that are put into a new Bundle on every read. The companion functions
 * are the only way callers get these directions.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

/**
 * Global actions of the sign-in graph (nav_graph_auth).
 */
class NavGraphAuthDirections private constructor() {
    private data class ActionToRoadblockStartFragment(
        val roadblockData: RoadBlockData
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_roadblock_start_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the destination's argument name; RoadBlockData is stored as a
                // Parcelable.
                result.putParcelable("roadblockData", this.roadblockData)
                return result
            }
    }

    /**
     * The defaults let callers omit both arguments, which then sends an empty email and false.
     */
    private data class ActionToCreateAccountFragment(
        val email: String = "",
        val openedFromFreeTrial: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_create_account_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putBoolean("openedFromFreeTrial", this.openedFromFreeTrial)
                return result
            }
    }

    companion object {
        fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections =
            ActionToRoadblockStartFragment(roadblockData)

        fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean = false): NavDirections =
            ActionToCreateAccountFragment(email, openedFromFreeTrial)

        /**
         * With no arguments, the library's ActionOnlyNavDirections carries the action id alone.
         */
        fun actionToPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_purchase_fragment)
    }
}
