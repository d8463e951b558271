/*
 * Shows one playlist in a grid and keeps it current from PlayListViewModel. onViewCreated builds
 * the adapter and hands the view model the launch arguments. It then collects the view model's
 * rows into the adapter and its title into the activity's header. For a My List swimlane it also
 * drops items that were taken out on their detail screen. All collection runs in the view's
 * lifecycle scope, so it stops when the view is destroyed.
 */
package com.prinoza.android.tveapps.feature.playlist

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.databinding.FragmentPlaylistBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.index.indexListAdapter
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import com.prinoza.android.tveapps.utils.extensions.getDetailsResult
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A playlist as a grid: the row it was opened from ("list"), or the playlist fetched by "listId",
 * with its title in the header and its sponsor on top. An item taken out of the user's list on its detail screen leaves the
 * user's list here too.
 */
class PlayListFragment : Fragment(R.layout.fragment_playlist) {

    private val viewModel: PlayListViewModel by viewModel()
    private val analyticsManager by inject<AnalyticsManager>()
    private val buildProvider by inject<BuildProvider>()

    private val binding: FragmentPlaylistBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentPlaylistBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Read once, on first use, from the arguments; null when they carry no "list" parcel, as when
     * only a listId is given.
     */
    private val list: ScreenListItem? by lazy {
        BundleCompat.getParcelable(requireArguments(), "list", ScreenListItem::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // viewModel::isLogin is passed as a function, so the adapter reads the login state when it
        // needs it rather than a copy taken here.
        val adapter = indexListAdapter(analyticsManager, buildProvider.isSVODBuild(), viewModel::isLogin)
        binding.rvPlaylist.configureIndexList(adapter, getInteger(R.integer.grid_columns_number))
        // Missing strings become empty and a missing hideSponsorLogo becomes false, so only the
        // list and listId can reach the view model as null.
        viewModel.setData(
            list,
            args.getString("listId"),
            args.getString("title").orEmpty(),
            args.getString("sponsorImg").orEmpty(),
            args.getString("sponsorText").orEmpty(),
            args.getBoolean("hideSponsorLogo"),
        )
        viewModel.contentData.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)
        // The playlist's title goes to the activity's header.
        viewModel.title.onEach { requireActivity().findViewById<TopNavHeader>(R.id.top_header)?.setupPlaylistHeader(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The safe cast skips this for any other row type or a null list, and a null
        // getDetailsResult() skips it too. Null results are filtered out, and a result whose flag
        // is false removes that asset id.
        if ((list as? ScreenListItem.Swimlane)?.playlistType is PlaylistType.MyList) {
            getDetailsResult()?.filterNotNull()?.onEach { (isInMyList, assetId) ->
                if (!isInMyList) viewModel.removeMyListItem(assetId)
            }?.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
