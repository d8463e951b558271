/*
 * Shows downloaded items that are ready to watch and toggles between the list and an empty state
 * with a "find" button, driven by the shared DownloadsViewModel's readyToWatchItems flow. Play
 * clicks go to the cast device when a cast session is ready and to the local player otherwise.
 * Items are removed either directly by swiping or through a confirmation dialog whose result
 * returns via onDialogButtonClick. The view model is fetched again on every resume, and cast
 * callbacks are registered both on view creation and on resume.
 */
package com.prinoza.android.tveapps.feature.downloads.tabs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.component.dialogs.AlertDialogClickListener
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.component.recyclerview.decoration.SpaceItemDecoration
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.databinding.FragmentReadyForWatchTabBinding
import com.prinoza.android.tveapps.feature.chromecast.CastManagerRemoteMediaClientCallback
import com.prinoza.android.tveapps.feature.chromecast.PlayerRelaunchListener
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.common.adapter.ReadyToWatchItemDelegationAdapter
import com.prinoza.android.tveapps.feature.downloads.DownloadsViewModel
import com.prinoza.android.tveapps.feature.downloads.helper.SwipeToDeleteCallback
import com.prinoza.android.tveapps.feature.main.TabItem
import com.prinoza.android.tveapps.utils.extensions.findMainNavigator
import com.prinoza.android.tveapps.utils.extensions.getAnalyticScreenName
import com.prinoza.android.tveapps.utils.extensions.openExpandedControlsFromRoot
import com.prinoza.android.tveapps.utils.extensions.openPlayer
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Implements the dialog and cast listener interfaces so that the alert dialog and the CastManager
 * can call back into this fragment.
 */
class ReadyForWatchTabFragment :
    Fragment(R.layout.fragment_ready_for_watch_tab),
    AlertDialogClickListener,
    CastManagerRemoteMediaClientCallback.LaunchExpandedControlsListener,
    PlayerRelaunchListener {

    /**
     * Binds from requireView, so the binding may only be touched between onViewCreated and view
     * destruction.
     */
    private val binding: FragmentReadyForWatchTabBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentReadyForWatchTabBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    private val castManager: CastManager by inject()

    /**
     * Built lazily on first access, which happens in setupDownloadsRv, and holds a single
     * ReadyToWatchItemDelegationAdapter delegate.
     */
    private val adapter: ComposableAdapter by lazy {
        ComposableAdapter {
            add(
                ReadyToWatchItemDelegationAdapter(
                    object : ReadyToWatchItemDelegationAdapter.Listener {
                        override fun onPlayClick(data: DownloadItem, fromBeginning: Boolean) {
                            // When a cast session is ready, playback goes to the cast device with
                            // the stored progress position. Otherwise the local player opens the
                            // downloaded file.
                            if (castManager.isCastReady()) {
                                castManager.loadVideo(
                                    data.assetId,
                                    fromBeginning,
                                    data.metadata?.details?.progressPosition,
                                )
                            } else {
                                openPlayer(
                                    data,
                                    fromBeginning,
                                    isOfflineSourcePreferred = true,
                                    viewedFrom = getAnalyticScreenName(),
                                )
                            }
                        }

                        // Unlike a swipe, a delete click asks for confirmation before anything is
                        // removed.
                        override fun onDeleteClick(data: DownloadItem) {
                            showDeleteConfirmDialog(data)
                        }
                    },
                ),
            )
        }
    }

    // Shared with the parent downloads screen
    private val viewModel: DownloadsViewModel by lazy { requireParentFragment().getViewModel() }

    /**
     * setupEmpty and setupDownloadsRv both hide their views, so nothing is shown until observe
     * receives the first non-null list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmpty()
        setupDownloadsRv()
        observe()
        setupCast()
    }

    /**
     * Refetching on every resume keeps the list current when downloads change while this screen is
     * in the background.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchData()
        castManager.onActivityResume(this, this)
    }

    private fun setupDownloadsRv() {
        binding.rvDownload.isGone = true

        val itemTouchHelper =
            ItemTouchHelper(object : SwipeToDeleteCallback(requireContext()) {
                // A swipe deletes at once, with no dialog; the item comes from the swiped holder,
                // and any other holder type yields a null item.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val item = (viewHolder as? ReadyToWatchItemDelegationAdapter.ViewHolder)?.item
                    viewModel.deleteDownload(item?.assetId.orEmpty())
                }
            })
        itemTouchHelper.attachToRecyclerView(binding.rvDownload)

        val itemSpacing = getDimensionPixelSize(R.dimen.list_item_spacing)
        // Applies the list_item_spacing dimension between rows; the first argument of 1 is passed
        // as it stands.
        binding.rvDownload.addItemDecoration(SpaceItemDecoration(1, spacing = itemSpacing))
        binding.rvDownload.adapter = adapter
    }

    private fun observe() {
        // A null value means no data has arrived yet and is skipped, so the empty state does not
        // flash. For example, null, then an empty list, shows the empty views, while a list of two
        // items shows the list.
        viewModel.readyToWatchItems.onEach { items ->
            if (items == null) return@onEach
            adapter.submitList(items)
            if (items.isNotEmpty()) {
                showList()
            } else {
                showEmpty()
            }
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        InternetConnectionObserver.connectionState.onEach {
            // The find button stays visible in the empty state but can only be pressed while the
            // network state is CONNECTED.
            binding.btnFind.isEnabled = it == InternetConnectionObserver.NetworkState.CONNECTED
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // Uses plain launchIn rather than launchWhenResumedIn, so events are collected for the
        // whole view lifecycle; an event is dropped if no cast session is ready when it arrives.
        castManager.loadMediaEvent.onEach {
            if (castManager.isCastReady()) {
                castManager.castVideo(it)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * showEmpty and showList are exact opposites: each shows one group and hides the other.
     */
    private fun showEmpty() {
        binding.btnFind.isVisible = true
        binding.iconEmpty.isVisible = true
        binding.tvEmpty.isVisible = true
        binding.rvDownload.isGone = true
    }

    private fun showList() {
        binding.btnFind.isGone = true
        binding.iconEmpty.isGone = true
        binding.tvEmpty.isGone = true
        binding.rvDownload.isVisible = true
    }

    private fun setupEmpty() {
        binding.btnFind.isGone = true
        binding.iconEmpty.isGone = true
        binding.tvEmpty.isGone = true

        binding.btnFind.setOnClickListener {
            openHome()
        }
    }

    /**
     * Switches the main navigator to the HOME tab; nothing happens if no main navigator is found.
     */
    private fun openHome() {
        findMainNavigator()?.selectTab(TabItem.HOME)
    }

    /**
     * The item is passed as the dialog argument so that it comes back as a Parcelable in
     * onDialogButtonClick; the target fragment routes that callback to this fragment.
     */
    private fun showDeleteConfirmDialog(downloadItem: DownloadItem) {
        val dialog =
            AlertDialogFragment(
                title = getString(R.string.download_delete_dialog_title),
                message = getString(R.string.download_delete_message),
                positiveButtonLabel =
                    getString(
                        R.string.download_delete_positive_button,
                    ),
                negativeButtonLabel =
                    getString(
                        R.string.download_delete_negative_button,
                    ),
                argument = downloadItem,
            )
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "")
    }

    /**
     * The argument is cast back to DownloadItem to obtain the assetId of the item that opened the
     * dialog.
     */
    override fun onDialogButtonClick(
        buttonType: DialogButtonType,
        parcelableArgument: Parcelable?,
    ) {
        when (buttonType) {
            DialogButtonType.NEGATIVE -> {
                viewModel.deleteDownload((parcelableArgument as? DownloadItem)?.assetId.orEmpty())
            }

            else -> {
                // Nothing to handle
            }
        }
    }

    /**
     * Public so that code outside the fragment can call it; it animates the list back to its first
     * item.
     */
    fun scrollContentToTop() {
        binding.rvDownload.smoothScrollToPosition(0)
    }

    /**
     * The cast manager receives the activity before the listeners are registered, and this
     * fragment serves as both the expanded-controls listener and the relaunch listener.
     */
    private fun setupCast() {
        castManager.setActivity(requireActivity())
        castManager.onActivityResume(this, this)
    }

    /**
     * Invoked through the cast manager's remote media client callback to open the expanded cast
     * controls.
     */
    override fun launchControls() {
        openExpandedControlsFromRoot()
    }

    /**
     * A null metaInfo is ignored; otherwise the player opens with fromBeginning set to false.
     */
    override fun relaunchPlayer(metaInfo: MetaInfo?) {
        metaInfo?.let { openPlayer(metaInfo, false, viewedFrom = getAnalyticScreenName()) }
    }
}
