/*
 * Builds the navigation actions the login screen can trigger, exposed to callers only as
 * NavDirections from the companion functions. Actions with arguments are private data classes that
 * pair a fixed action id with a Bundle assembled on every read. The purchase action has no
 * arguments and uses ActionOnlyNavDirections. The roadblock action is delegated to
 * NavGraphAuthDirections.
 */
package com.prinoza.android.tveapps.feature.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

class LoginFragmentDirections private constructor() {
  private data class ActionToCreateAccountFragment(
    val email: String = "",
    val openedFromFreeTrial: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_create_account_fragment

    /**
     * This is a getter, not a stored Bundle, so each access returns a new Bundle holding both
     * email and openedFromFreeTrial.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("openedFromFreeTrial", this.openedFromFreeTrial)
        return result
      }
  }

  private data class ActionToForgotPasswordFragment(
    val email: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_forgot_password_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  public companion object {
    public fun actionToPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_purchase_fragment)

    public fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean =
        false): NavDirections = ActionToCreateAccountFragment(email, openedFromFreeTrial)

    public fun actionToForgotPasswordFragment(email: String = ""): NavDirections =
        ActionToForgotPasswordFragment(email)

    /**
     * roadblockData is required and is passed unchanged to the auth graph's action.
     */
    public fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections =
        NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)
  }
}
