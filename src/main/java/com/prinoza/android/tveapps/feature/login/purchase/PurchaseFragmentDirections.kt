/*
 * Builds the NavDirections that lead away from the purchase screen. Two actions are local data
 * classes that carry their arguments in a Bundle, and two delegate to NavGraphAuthDirections. The
 * class cannot be instantiated, so callers use only the companion factories, which return every
 * action as plain NavDirections.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.os.Bundle

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

class PurchaseFragmentDirections private constructor() {
  
  private data class ActionToCreateAccountFragment(
    val email: String = "",
    val openedFromFreeTrial: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_create_account_fragment

    /**
     * Built anew on each read, so the Bundle matches the current fields; with defaults it carries
     * an empty email and false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("openedFromFreeTrial", this.openedFromFreeTrial)
        return result
      }
  }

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

  companion object {
    fun actionToLoginFragment(email: String = ""): NavDirections =
        ActionToLoginFragment(email)

    fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean = false):
        NavDirections = ActionToCreateAccountFragment(email, openedFromFreeTrial)

    /**
     * Passed unchanged to the shared graph's action, so callers can reach it through this screen's
     * directions.
     */
    fun actionToRoadblockStartFragment(roadblockData: RoadBlockData):
        NavDirections =
        NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)

    fun actionToPurchaseFragment(): NavDirections =
        NavGraphAuthDirections.actionToPurchaseFragment()
  }
}
