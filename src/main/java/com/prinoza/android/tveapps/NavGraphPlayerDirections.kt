/*
 * Builds NavDirections for the player graph's global actions, each pairing an action id with a
 * Bundle made fresh on every read of arguments. Params is stored as Parcelable or Serializable,
 * chosen at runtime by the interface its class implements.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.feature.info.Params
import java.io.Serializable

/**
 * Global actions of the player graph (nav_graph_player).
 */
class NavGraphPlayerDirections private constructor() {
    private data class ActionToInfoDialog(
        val params: Params
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_info_dialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class that implements both is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    // This throws when arguments is read, not when actionToInfoDialog is called.
                    throw UnsupportedOperationException(Params::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionToCast(
        val isCCEnable: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_cast

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isCCEnable", this.isCCEnable)
                return result
            }
    }

    companion object {
        fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

        /**
         * Without an argument, isCCEnable is false.
         */
        fun actionToCast(isCCEnable: Boolean = false): NavDirections = ActionToCast(isCCEnable)
    }
}
