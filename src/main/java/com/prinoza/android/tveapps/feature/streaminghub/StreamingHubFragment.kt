/*
 * Shows one streaming hub. It builds StreamingHubViewModel from the fragment's arguments, binds
 * the index list, and collects the view model's rows, title and errors while the view exists. Rows
 * go to the list adapter and the title to the activity's top header. A no-internet failure opens
 * the dialog that closes itself once the device is online.
 */
package com.prinoza.android.tveapps.feature.streaminghub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.databinding.IndexPagerItemFragmentBinding
import com.prinoza.android.tveapps.feature.index.indexListAdapter
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** A streaming hub (arguments id and slug): its title in the header, its feature card, ribbons and rows. */
class StreamingHubFragment : Fragment(R.layout.index_pager_item_fragment) {

    // The hub is asked for by its id; the slug only where no id is given (a ribbon with no id hands in "").
    private val viewModel: StreamingHubViewModel by viewModel {
        // This runs on the first read of viewModel, so the arguments must be set by then. For
        // example, id "" with slug "news" gives "news", and neither key gives "".
        parametersOf(requireArguments().run { getString("id")?.takeIf { it.isNotEmpty() } ?: getString("slug").orEmpty() })
    }

    private val buildProvider by inject<BuildProvider>()

    /**
     * The binding attaches to the existing view, so it can only be read while the fragment's view
     * exists.
     */
    private val binding: IndexPagerItemFragmentBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> IndexPagerItemFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sign-in state goes in as a lambda, so the adapter reads isLogin when it needs it
        // rather than keeping a copy from this moment.
        val adapter = indexListAdapter(viewModel.analyticsManager, buildProvider.isSVODBuild(), { viewModel.isLogin })
        binding.rvContent.configureIndexList(adapter, getInteger(R.integer.grid_columns_number))
        // These collectors run in the view's lifecycle scope, so they end with the view and start
        // again on the next onViewCreated.
        viewModel.contentData.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)
        // The hub's title goes to the activity's header.
        viewModel.title.onEach { requireActivity().findViewById<TopNavHeader>(R.id.top_header)?.setupPlaylistHeader(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.error.onEach {
            // Only a no-internet failure opens the dialog; other errors show nothing here.
            if (it is NoInternetConnectionException) NoConnectionDialogFragment(requireContext()).show(childFragmentManager, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
