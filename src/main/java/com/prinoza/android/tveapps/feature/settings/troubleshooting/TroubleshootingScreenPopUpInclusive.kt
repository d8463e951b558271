/*
 * Sets inclusive on a pop-up-to builder, so the target destination is popped along with everything
 * above it.
 */
package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.navigation.PopUpToBuilder

internal object TroubleshootingScreenPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
