/*
 * Builds the NavDirections for leaving the forgot-password screen. One is a local action that
 * carries email and openedFromFreeTrial to the create-account destination. The roadblock and
 * purchase actions are delegated to NavGraphAuthDirections. The private constructor means callers
 * go through the companion functions.
 */
package com.prinoza.android.tveapps.feature.login.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

@Suppress("MaxLineLength")
class ForgotPasswordFragmentDirections private constructor() {
    private data class ActionToCreateAccountFragment(
        val email: String = "",
        val openedFromFreeTrial: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_create_account_fragment

        @Suppress("CyclomaticComplexMethod", "LongMethod")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read and always holds both keys, so default values
                // such as "" and false are still sent explicitly.
                val result = Bundle()
                result.putString("email", this.email)
                result.putBoolean("openedFromFreeTrial", this.openedFromFreeTrial)
                return result
            }
    }

    companion object {
        fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean = false): NavDirections =
            ActionToCreateAccountFragment(email, openedFromFreeTrial)

        fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections = NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)

        fun actionToPurchaseFragment(): NavDirections = NavGraphAuthDirections.actionToPurchaseFragment()
    }
}
