/*
 * Exposes this dialog's navigation actions by handing off to the player graph's directions, so the
 * info dialog and cast screen open through shared player-graph actions.
 */
package com.prinoza.android.tveapps.feature.player

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphPlayerDirections
import com.prinoza.android.tveapps.feature.info.Params

class VideoInfoDialogFragmentDirections private constructor() {
    companion object {
        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphPlayerDirections.actionToInfoDialog(params)

        fun actionToCast(
            isCCEnable: Boolean = false
        ) = NavGraphPlayerDirections.actionToCast(isCCEnable)
    }
}
