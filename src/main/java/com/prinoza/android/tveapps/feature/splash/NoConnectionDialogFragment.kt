package com.prinoza.android.tveapps.feature.splash

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tells that the server can't be reached. It closes itself once the device comes back online;
 * "Try again" closes it and goes to the parent's click listener (the splash screen loads the
 * config again).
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
            InternetConnectionObserver.connectionState.drop(1).first { InternetConnectionObserver.isConnected() }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        operator fun invoke(context: Context) = NoConnectionDialogFragment(context)
    }
}
