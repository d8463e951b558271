/*
 * Collects the navigation actions reachable from the create-account screen as NavDirections
 * factories. The login action carries an optional email through a private data class, and the
 * purchase action takes no arguments. The roadblock and create-account actions delegate to
 * NavGraphAuthDirections.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

/**
 * The private constructor means the class cannot be instantiated, so callers go through the
 * companion's factories.
 */
class CreateAccountFragmentDirections private constructor() {
    companion object {
        fun actionToLoginFragment(email: String = ""): NavDirections =
            ActionToLoginFragment(email)

        fun actionToPurchaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_purchase_fragment)

        fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections =
            NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)

        fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean =
            false): NavDirections = NavGraphAuthDirections.actionToCreateAccountFragment(email,
            openedFromFreeTrial)
    }

    /**
     * Pairs the login action id with an arguments Bundle rebuilt on every read that holds only the
     * email under the key email.
     */
    private data class ActionToLoginFragment(
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_login_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }
}
