package com.prinoza.android.tveapps.feature.splash

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tells that the device is offline. It closes itself once the connection is back; "Try again"
 * closes it only when the device is online again.
 */
class NoConnectionDialogFragment : AlertDialogFragment {
    constructor() : super()

    constructor(context: Context) : super(
        context.getString(R.string.no_connection_title),
        context.getString(R.string.no_connection_message),
        context.getString(R.string.no_connection_retry),
    )

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            InternetConnectionObserver.connectionState.first { InternetConnectionObserver.isConnected() }
            dismissAllowingStateLoss()
        }
    }

    override fun invokeClick(buttonType: DialogButtonType) {
        super.invokeClick(buttonType)
        if (InternetConnectionObserver.isConnected()) dismissAllowingStateLoss()
    }

    companion object {
        operator fun invoke(context: Context) = NoConnectionDialogFragment(context)
    }
}
