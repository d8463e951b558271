/*
 * Builds the home screen view: dependencies come from the application's config component and the
 * activity's event component, then the layout is inflated and bound to an activity-scoped app bar
 * view model and a fragment-scoped home view model. A screens adapter, kept across view
 * recreation, gets the home view model's current screens and any state from the saved bundle.
 * Events from that adapter and from the app bar menu go to a home coordinator, and loading state
 * goes to the error layer. Each resume asks the view model to refresh, and the adapter writes its
 * state into the outgoing bundle.
 */
package com.prinoza.android.tveapps.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.adapter.continuewatching.ContinueWatchingAdapterFactory
import com.prinoza.android.tveapps.adapter.locations.LocationsAdapterFactory
import com.prinoza.android.tveapps.adapter.rows.RowAdapterFactory
import com.prinoza.android.tveapps.adapter.screens.ScreensAdapter
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.components.home.DaggerHomeScreenComponent
import com.prinoza.android.tveapps.coordinator.CoordinatorType
import com.prinoza.android.tveapps.coordinator.RootCoordinator
import com.prinoza.android.tveapps.coordinator.event.EventSource
import com.prinoza.android.tveapps.data.home.ScreenItemAdapterProvider
import com.prinoza.android.tveapps.data.home.Screens
import com.prinoza.android.tveapps.databinding.HomeScreenBinding
import com.prinoza.android.tveapps.ui.loading.LoadingStateHandler
import com.prinoza.android.tveapps.utils.GooglePlayServicesHelper
import com.prinoza.android.tveapps.viewmodel.appbar.AppBarViewModel
import com.prinoza.android.tveapps.viewmodel.appbar.AppBarViewModelFactory
import com.prinoza.android.tveapps.viewmodel.home.HomeViewModel
import com.prinoza.android.tveapps.viewmodel.home.HomeViewModelFactory
import com.prinoza.android.tveapps.viewmodel.home.ScreenItemViewModelFactory
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.boundaries.ILogger
import com.prinoza.mobile.domain.interactors.analytics.HomeTrackingUseCase
import javax.inject.Inject
import z.b.e0.a

class HomeScreen : Fragment() {
    @Inject
    lateinit var googlePlayServicesHelper: GooglePlayServicesHelper
    @Inject
    lateinit var eventSource: EventSource
    @Inject
    lateinit var appBarViewModelFactory: AppBarViewModelFactory
    @Inject
    lateinit var locationsAdapterFactory: LocationsAdapterFactory
    @Inject
    lateinit var continueWatchingAdapterFactory: ContinueWatchingAdapterFactory
    @Inject
    lateinit var rowAdapterFactory: RowAdapterFactory
    @Inject
    lateinit var screenItemViewModelFactory: ScreenItemViewModelFactory
    @Inject
    lateinit var rootCoordinator: RootCoordinator
    @Inject
    lateinit var homeViewModelFactory: HomeViewModelFactory
    @Inject
    lateinit var homeTrackingUseCase: HomeTrackingUseCase
    @Inject
    lateinit var loadingStateHandler: LoadingStateHandler
    @Inject
    lateinit var logger: ILogger

    private lateinit var screensAdapter: ScreensAdapter
    private val disposables = a()
    private lateinit var coordinator: RootCoordinator
    private var binding: HomeScreenBinding? = null

    /**
     * Built on first access from the injected factories, so it must not be read before inject()
     * has filled those lateinit fields.
     */
    private val screenItemAdapterProvider by lazy {
        ScreenItemAdapterProvider(locationsAdapterFactory, continueWatchingAdapterFactory, rowAdapterFactory, homeTrackingUseCase)
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this app bar view
     * model; the home view model below lives only as long as this fragment.
     */
    private val appBarViewModel: AppBarViewModel by activityViewModels { appBarViewModelFactory }
    private val homeViewModel: HomeViewModel by viewModels { homeViewModelFactory }

    /**
     * Must run before any injected field is read, which is why onCreateView calls it first. The
     * casts require the application to be AEWatchApp and the host activity to be MainActivity.
     */
    private fun inject() {
        DaggerHomeScreenComponent.builder()
                .configComponent((context?.applicationContext as AEWatchApp).configComponent)
                .eventComponent((requireActivity() as MainActivity).eventComponent)
                .build()
                .inject(this)
    }

    /**
     * Both subscriptions forward events to the coordinator created in onCreateView, so this must
     * run after coordinator and binding are set. Errors on the adapter's stream are logged with an
     * empty message when the throwable carries none.
     */
    private fun subscribeToEvents() {
        disposables.b(screensAdapter.eventSource.subscribe(
            { event -> coordinator.onEvent(event) },
            { t -> logger.e(t?.message ?: "", false) }
        ))

        disposables.b(binding!!.appBar.getSelectedMenuObservable().subscribe { event -> coordinator.onEvent(event) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inject()

        // A fresh home coordinator is created each time the view is created.
        coordinator = rootCoordinator.createCoordinator(CoordinatorType.HOME)
        binding = DataBindingUtil.inflate(inflater, R.layout.home_screen, container, false)

        binding!!.appBar.bind(appBarViewModel, googlePlayServicesHelper, viewLifecycleOwner)
        binding!!.setViewModel(homeViewModel)

        // The adapter outlives the view: onCreateView runs again after onDestroyView on the same
        // fragment, and only the first run creates it.
        if (!::screensAdapter.isInitialized)
            screensAdapter = ScreensAdapter(screenItemViewModelFactory, screenItemAdapterProvider)

        // Touches the lazy provider so that it is created
        screenItemAdapterProvider

        screensAdapter.let { adapter ->
            adapter.restoreState(savedInstanceState)
            // Falls back to an empty Screens when the view model has not yet published a value.
            val screens = homeViewModel.screens.value ?: Screens(emptyList())
            adapter.setScreens(screens)

            binding!!.setAdapter(adapter)
        }

        homeViewModel.loadingState.observe(viewLifecycleOwner, Observer { screenState ->
            loadingStateHandler.handle(binding!!.errorLayer, screenState)
        })

        // Lets the layout's bindings observe LiveData only while this view is alive.
        binding!!.lifecycleOwner = viewLifecycleOwner

        subscribeToEvents()

        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions are released and the binding dropped here because the fragment, and its
        // adapter, can outlive this view.
        disposables.e()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Guarded because state can be saved before onCreateView has ever created the adapter.
        if (::screensAdapter.isInitialized)
            screensAdapter.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
