package com.prinoza.android.tveapps.feature.downloads.dialog

import android.content.Context
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.feature.downloads.DownloadsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Downloads wait for Wi-Fi while the device is on cellular data and downloads are allowed over
 * Wi-Fi only. The positive answer allows them over cellular data too. Shown by a downloads tab,
 * it changes the ViewModel the tabs share, that of the downloads screen hosting them.
 */
class NoWifiDialog() : AlertDialogFragment() {

    private val viewModel by viewModel<DownloadsViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })

    constructor(context: Context) : this() {
        arguments = AlertDialogFragment(
            title = context.getString(R.string.download_no_wifi_dialog_title),
            message = context.getString(R.string.download_no_wifi_dialog_message),
            positiveButtonLabel = context.getString(R.string.download_no_wifi_dialog_positive),
            negativeButtonLabel = context.getString(R.string.download_no_wifi_dialog_negative),
        ).arguments
    }

    override fun invokeClick(buttonType: DialogButtonType) {
        if (buttonType == DialogButtonType.POSITIVE) {
            viewModel.setIsDownloadOnlyOverWifiEnable(false)
        }
        super.invokeClick(buttonType)
    }
}
