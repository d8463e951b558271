/*
 * Wires the search screen's views to SearchViewModel. Typing drives viewModel.search. The view
 * model's rows, no-results flag and errors are collected in the view's lifecycle scope and pushed
 * into the grid, the no-results line and, for a lost connection, a dialog. The screen-load
 * analytics event is sent each time the view is created.
 */
package com.prinoza.android.tveapps.feature.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.component.delegatinglist.view.DelegatingRecyclerView
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.feature.index.indexListAdapter
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search tab: the search field over the results (or, with an empty field, the
 * recommendations), and a line telling when a query matched nothing.
 */
class SearchFragment : Fragment(R.layout.fragment_search) {

    private val viewModel: SearchViewModel by viewModel()
    private val analyticsManager by inject<AnalyticsManager>()
    private val buildProvider by inject<BuildProvider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.sendEvent(Event.SearchScreenLoad())
        val input = view.findViewById<EditText>(R.id.search_input)
        val noResults = view.findViewById<TextView>(R.id.search_no_results)
        val adapter = indexListAdapter(analyticsManager, buildProvider.isSVODBuild(), { viewModel.isLogin }, isLaunchedFromSearch = true)
        view.findViewById<DelegatingRecyclerView>(R.id.rv_content)
            .configureIndexList(adapter, getInteger(R.integer.grid_columns_number))
        // Restores the query kept by the view model before the text listener is attached, so
        // refilling the field does not start a search.
        if (input.text.toString() != viewModel.query) input.setText(viewModel.query)
        input.doAfterTextChanged {
            // Compares trimmed text, so changing only leading or trailing spaces does not search
            // again; for example "news " after "news" is skipped.
            if (it.toString().trim() != viewModel.query) viewModel.search(it.toString())
            // Set on every change, even a skipped one, so the line names the query that was last
            // searched.
            noResults.text = getString(R.string.search_no_results_for, viewModel.query)
        }
        viewModel.contentData.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.noResults.onEach {
            noResults.visibility = if (it) View.VISIBLE else View.GONE
            noResults.text = getString(R.string.search_no_results_for, viewModel.query)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.error.onEach {
            // Only NoInternetConnectionException opens the dialog; other errors are not shown
            // here.
            if (it is NoInternetConnectionException) NoConnectionDialogFragment(requireContext()).show(childFragmentManager, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
