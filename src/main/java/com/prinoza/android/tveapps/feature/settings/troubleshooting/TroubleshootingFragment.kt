package com.prinoza.android.tveapps.feature.settings.troubleshooting

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

class TroubleshootingFragment : AbstractComposeFragment() {

    @Composable
    override fun Content() {
        AppTheme {
            // The close callback pops the back stack, returning to whichever destination opened
            // this fragment.
            TroubleshootingScreen({ findNavController().popBackStack() })
        }
    }
}
