/*
 * Shows one tab of the downloads list and lets the user pause, resume or swipe-delete downloads,
 * using a view model taken from the parent fragment. The setup runs in a fixed order: the error
 * banner gets its text, the list gets its adapter and swipe handler, and then the flows are
 * observed. While the view is resumed, the connection state shows or hides the error banner, each
 * active-downloads list is submitted to the adapter, and download-state events can open a
 * disk-space or Wi-Fi dialog.
 */
package com.prinoza.android.tveapps.feature.downloads.tabs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.error.ErrorComponent
import com.prinoza.android.tveapps.component.recyclerview.decoration.SpaceItemDecoration
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.common.adapter.DownloadsItemDelegationAdapter
import com.prinoza.android.tveapps.feature.downloads.DownloadsViewModel
import com.prinoza.android.tveapps.feature.downloads.dialog.NoWifiDialog
import com.prinoza.android.tveapps.feature.downloads.helper.SwipeToDeleteCallback
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.prinoza.android.tveapps.databinding.FragmentDownloadsTabBinding

class DownloadsTabFragment : Fragment(R.layout.fragment_downloads_tab) {
    /**
     * The binding is built from requireView(), so it can only be used once the view exists, from
     * onViewCreated on.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentDownloadsTabBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    // Shared with the parent fragment that hosts the downloads tabs
    internal val viewModel by lazy { requireParentFragment().getViewModel<DownloadsViewModel>() }

    /**
     * Lazy so the adapter is created on first use in setupDownloadsRv. It holds a single delegate
     * for download items.
     */
    private val adapter by lazy {
        ComposableAdapter {
            add(
                DownloadsItemDelegationAdapter(
                    object : DownloadsItemDelegationAdapter.Listener {
                        override fun onDownloadClick(data: DownloadItem) {
                            // Only DOWNLOADING and PAUSED items react to the button, toggling
                            // between pause and resume by asset id. Any other status is ignored.
                            if (data.downloadStatus == DownloadItem.DownloadStatus.DOWNLOADING) viewModel.pauseDownload(data.assetId)
                            else if (data.downloadStatus == DownloadItem.DownloadStatus.PAUSED) viewModel.resumeDownload(data.assetId)
                        }

                        // Tapping the item body does nothing.
                        override fun onItemClick(data: DownloadItem) {}
                    }
                )
            )
        }
    }

    /**
     * setupDownloadsRv runs before observe, so the adapter is attached before the first list is
     * submitted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupErrorComponent()
        setupDownloadsRv()
        observe()
    }

    private fun setupErrorComponent() {
        binding.error.setData(
            ErrorComponent.Data(
                getString(
                    R.string.error_no_connection,
                    getString(R.string.settings_support_url)
                )
            )
        )
    }

    private fun observe() {
        // The banner shows for every network state except CONNECTED, not only for a full
        // disconnect.
        viewModel.connectionState.onEach { state ->
            binding.error.isVisible = state != InternetConnectionObserver.NetworkState.CONNECTED
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // Each emission replaces the adapter's whole list.
        viewModel.activeDownloads.onEach { adapter.submitList(it) }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // mapNotNull drops null states and null contentIfNotHandled values, so only events with
        // content reach the dialog logic.
        viewModel.downloadsState.mapNotNull { it?.contentIfNotHandled }.onEach {
            // Disk space is checked first. If the disk is not OK, the Wi-Fi dialog is never shown
            // for that event, even when the quota also fails.
            when {
                !it.isDiskStatusOK -> showNotEnoughDiskSpaceDialog()
                // A failed cellular quota alone shows nothing unless the device is currently on a
                // cellular connection.
                !it.isCellularDataQuotaOK && InternetConnectionObserver.isCellularConnected() -> showDownloadingAllowedOnlyOverWifiDialog()
            }
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showDownloadingAllowedOnlyOverWifiDialog() {
        // Looking up the tag first keeps a second no-Wi-Fi dialog from being added while one is
        // already attached to childFragmentManager.
        childFragmentManager.findFragmentByTag("no-wifi-error") ?: NoWifiDialog(requireContext()).show(childFragmentManager, "no-wifi-error")
    }

    private fun showNotEnoughDiskSpaceDialog() {
        val title = getString(R.string.download_disk_space_dialog_title)
        val message = getString(R.string.download_disk_space_message)
        val positiveButton = getString(R.string.download_disk_space_positive_button)

        AlertDialogFragment(
            title,
            message,
            positiveButton
        ).apply {
            // The dialog targets this fragment with request code 0, while it is shown through the
            // parent's fragment manager.
            setTargetFragment(this@DownloadsTabFragment, 0)
        }.show(parentFragmentManager, "")
    }

    private fun setupDownloadsRv() {
        val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The safe cast yields null for any other view holder type, and then
                // deleteDownload receives an empty id.
                val item = (viewHolder as? DownloadsItemDelegationAdapter.ViewHolder)?.item
                viewModel.deleteDownload(item?.assetId.orEmpty())
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.rvDownload)

        binding.rvDownload.addItemDecoration(SpaceItemDecoration(1, spacing = getDimensionPixelSize(R.dimen.list_item_spacing)))
        binding.rvDownload.adapter = adapter
    }

    /**
     * This is public and scrolls the list smoothly back to position 0.
     */
    fun scrollContentToTop() {
        binding.rvDownload.smoothScrollToPosition(0)
    }
}
