/*
 * Shows an alert dialog and acts on it through the PlayerViewModel owned by its parent fragment.
 * While the dialog's view is alive, it watches the cellular connection state and dismisses itself
 * when that state is not CONNECTED. A positive click turns off the Wi-Fi-only streaming setting,
 * and then the base class handles the click. The companion's invoke builds the dialog with string
 * arguments that default to resources.
 */
package com.prinoza.android.tveapps.feature.player

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoWifiDialogFragment : AlertDialogFragment() {
    /**
     * Scoping to the parent fragment shares the player's ViewModel instance. requireParentFragment
     * throws if this dialog is not shown as a child fragment.
     */
    private val viewModel by viewModel<PlayerViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close the dialog once the cellular connection is no longer active.
        InternetConnectionObserver
            .connectionStateCellular
            .onEach {
                // Any state other than CONNECTED closes the dialog, not just one specific
                // disconnected value.
                if (it != InternetConnectionObserver.NetworkState.CONNECTED) {
                    dismiss()
                }
            }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun invokeClick(buttonType: DialogButtonType) {
        if (buttonType == DialogButtonType.POSITIVE) {
            // The setting changes before super handles the click, so it is already off when the
            // base class reacts.
            viewModel.setIsStreamVideoOnlyOverWifiEnable(false)
        }
        super.invokeClick(buttonType)
    }

    companion object {
        /**
         * The invoke operator lets callers write NoWifiDialogFragment(context), overriding only
         * the texts they need.
         */
        operator fun invoke(
            context: Context,
            title: String = context.getString(R.string.no_wifi_dialog__title),
            message: String = context.getString(R.string.no_wifi_dialog__message),
            positiveButton: String = context.getString(R.string.no_wifi_dialog__positive),
            negativeButton: String = context.getString(R.string.no_wifi_dialog__negative),
            extra: Parcelable? = null
        ): NoWifiDialogFragment {
            return NoWifiDialogFragment().apply {
                // The extra parcelable is stored even when null.
                arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "positive_button" to positiveButton,
                    "negative_button" to negativeButton,
                    "extra" to extra
                )
            }
        }
    }
}
