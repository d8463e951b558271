/*
 * Shows one page of an index screen's pager as a list of rows for the filter at the page's
 * position. The page reads rows from the parent IndexFragment's view model. It copies them into
 * its own PagerItemFragmentViewModel only while the selected filter equals its position. It then
 * submits that model's list to an adapter built from the parent's dependencies. The fragment has
 * to be a child of an IndexFragment and be made through newInstance, so that the position argument
 * is present.
 */
package com.prinoza.android.tveapps.feature.index

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.databinding.IndexPagerItemFragmentBinding
import com.prinoza.android.tveapps.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One page of an [IndexFragment]: the rows of the filter at its position. It takes them from the
 * screen's view model while its filter is the selected one.
 */
class PagerItemFragment : Fragment(R.layout.index_pager_item_fragment) {

    private val viewModel: PagerItemFragmentViewModel by viewModel()

    private val binding: IndexPagerItemFragmentBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> IndexPagerItemFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Throws if the parent fragment is missing or is not an IndexFragment.
     */
    private val indexFragment: IndexFragment get() = requireParentFragment() as IndexFragment

    private val position: Int get() = requireArguments().getInt(ARG_POSITION)

    /**
     * Built lazily, so the parent is first reached once the view exists. A selected network is
     * passed on only when the parent's view model is a MovieIndexViewModel. Otherwise it is
     * dropped.
     */
    private val adapter by lazy {
        indexFragment.let { screen ->
            indexListAdapter(
                analyticsManager = screen.analyticsManager,
                isSvodBuild = screen.buildProvider.isSVODBuild(),
                isLogin = { screen.viewModel.isLogin },
                topicName = screen.topicName,
                onMyListClick = screen::onMyListClick,
                onNetworkSelected = { (screen.viewModel as? MovieIndexViewModel)?.selectNetwork(it) },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvContent.configureIndexList(adapter, getInteger(R.integer.grid_columns_number))
        val screen = indexFragment.viewModel
        // Rows reach this page only while its filter is selected. For example, with position 1 and
        // filter 0 selected, the lambda yields null and the filter drops it. The page then keeps
        // the rows it last got rather than showing another filter's rows.
        combine(screen.selectedFilter, screen.contentData) { selected, rows -> rows.takeIf { selected == position } }
            .filter { it != null }
            .map { it!! }
            .onEach(viewModel::setData)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The list comes from the page's own view model, not the screen's. After the view is
        // re-created, the rows come back even while another filter is selected.
        viewModel.contentData.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int) = PagerItemFragment().apply { arguments = bundleOf(ARG_POSITION to position) }
    }
}
