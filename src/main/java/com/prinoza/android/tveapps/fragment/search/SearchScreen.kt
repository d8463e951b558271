/*
 * Runs a search screen: each edit in the search field goes to SearchViewModel, and its state
 * LiveData pushes the query and results into the result adapter. Result clicks go from
 * SearchClickHandler to a SEARCH child coordinator. The close button hides the keyboard and sends
 * a Close event to that same coordinator. onCreateView sets things up in a fixed order: inject,
 * then derive the coordinator, then inflate, then bind, because binding reads the view model and
 * the coordinator. The click handler registration made during binding is undone in onDestroyView.
 */
package com.prinoza.android.tveapps.fragment.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.adapters.search.SearchResultAdapter
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.components.fragments.FragmentInjector
import com.prinoza.android.tveapps.app.ui.customviews.OnTextChanged
import com.prinoza.android.tveapps.data.search.SearchViewState
import com.prinoza.android.tveapps.databinding.SearchScreenBinding
import com.prinoza.android.tveapps.handlers.search.SearchClickHandler
import com.prinoza.android.tveapps.navigation.CoordinatorType
import com.prinoza.android.tveapps.navigation.RootCoordinator
import com.prinoza.android.tveapps.navigation.events.AuthEvents
import com.prinoza.android.tveapps.viewmodel.search.SearchViewModel
import com.prinoza.android.tveapps.viewmodel.search.SearchViewModelFactory
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.interactors.analytics.SearchTrackingUseCase
import javax.inject.Inject

class SearchScreen : Fragment() {

    @Inject
    lateinit var searchViewModelFactory: SearchViewModelFactory

    @Inject
    lateinit var searchClickHandler: SearchClickHandler

    @Inject
    lateinit var searchResultAdapter: SearchResultAdapter

    @Inject
    lateinit var trackingUseCase: SearchTrackingUseCase

    @Inject
    lateinit var rootCoordinator: RootCoordinator

    private lateinit var binding: SearchScreenBinding
    /**
     * Created lazily on first access in bindViews, after injection has filled
     * searchViewModelFactory.
     */
    private val viewModel : SearchViewModel by createViewModelLazy(SearchViewModel::class, {viewModelStore}, {searchViewModelFactory})
    private lateinit var coordinator: RootCoordinator

    private fun injectDependencies() {
        val appComponent = (context?.applicationContext as AEWatchApp).configComponent
        val eventComponent = (requireActivity() as MainActivity).eventComponent

        FragmentInjector.builder().configComponent(
            appComponent
        ).eventComponent(
            eventComponent
        )
            .build()
            .injectSearchScreen(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first: rootCoordinator and the view model factory are lateinit and are read by
        // the following steps.
        injectDependencies()

        // Click and close events are routed to this SEARCH child, not to rootCoordinator directly.
        coordinator = rootCoordinator.childCoordinator(CoordinatorType.SEARCH)

        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.search_screen,
            container,
            false
        )
        bindViews(binding)

        return binding.root
    }

    private fun bindViews(binding: SearchScreenBinding) {
        // Runs on every view creation, while the view model lives in the fragment's store and can
        // outlast the view. So initialize may be called more than once on one instance.
        viewModel.initialize()
        binding.vm = viewModel

        binding.close.setOnClickListener { dismissKeyboard() }

        binding.searchView.setOnTextChangedListener(object: OnTextChanged {
            override fun onTextChanged(query: CharSequence) {
                viewModel.onQueryChanged(query)
            }
        })

        binding.searchRecycler.adapter = searchResultAdapter
        binding.searchRecycler.layoutManager = LinearLayoutManager(context)
        // Tied to viewLifecycleOwner so the observer is dropped with the view, and a recreated
        // view does not stack duplicate observers. Each emission replaces the adapter's query and
        // results.
        viewModel.searchState().observe(viewLifecycleOwner, object: Observer<SearchViewState> {
            override fun onChanged(t: SearchViewState) {
                searchResultAdapter.updateResults(t.query, t.results)
            }
        })

        // The bound reference captures the coordinator assigned in onCreateView for this view.
        searchClickHandler.register(searchResultAdapter, coordinator::onEvent)
    }

    override fun onDestroyView() {
        // Pairs with the register call in bindViews so the handler stops forwarding events once
        // the view is gone.
        searchClickHandler.unregister()
        super.onDestroyView()
    }

    private fun dismissKeyboard() {
        // With no context the keyboard is left as is, but the Close event below is still sent.
        context?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.searchView.windowToken, 0)
        }

        coordinator.onEvent(AuthEvents.Close)
    }
}
