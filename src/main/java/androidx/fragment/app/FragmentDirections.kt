/*
 * Exposes auth navigation actions through companion functions that simply forward to
 * NavGraphAuthDirections. The private constructor means callers use only these functions, never an
 * instance.
 */
package androidx.fragment.app

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

class FragmentDirections private constructor() {
    public companion object {
        public fun actionToRoadblockStartFragment(roadblockData: RoadBlockData): NavDirections = NavGraphAuthDirections.actionToRoadblockStartFragment(roadblockData)

        /**
         * Both arguments have defaults, so callers may pass neither, only the email, or both.
         */
        public fun actionToCreateAccountFragment(email: String = "", openedFromFreeTrial: Boolean = false): NavDirections = NavGraphAuthDirections.actionToCreateAccountFragment(email, openedFromFreeTrial)

        public fun actionToPurchaseFragment(): NavDirections = NavGraphAuthDirections.actionToPurchaseFragment()
    }
}
