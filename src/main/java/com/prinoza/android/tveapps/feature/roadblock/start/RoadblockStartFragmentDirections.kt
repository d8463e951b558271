/*
 * Builds the NavDirections the roadblock start screen navigates with; the private constructor
 * means only the companion's factories are used. The login action carries an email in a Bundle and
 * the purchase action carries no arguments. The roadblock and create-account actions are delegated
 * to NavGraphAuthDirections.
 */
package com.prinoza.android.tveapps.feature.roadblock.start

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

/**
 * Actions of the roadblock screen in the sign-in graph; the global ones forward to
 * NavGraphAuthDirections.
 */
class RoadblockStartFragmentDirections private constructor() {
    private data class ActionToLoginFragment(
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_login_fragment

        /**
         * A new Bundle is built on each read, with the email under "email"; an omitted email is
         * sent as an empty string.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun actionToLoginFragment(email: String = ""): NavDirections = ActionToLoginFragment(email)

        fun actionToPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_purchase_fragment)

        fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections =
            NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)

        fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean = false): NavDirections =
            NavGraphAuthDirections.actionToCreateAccountFragment(email, openedFromFreeTrial)
    }
}
