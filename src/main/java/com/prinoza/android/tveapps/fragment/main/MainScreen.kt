/*
 * Hosts the main screen, where a bottom navigation bar drives a ViewPager2 of tab pages that
 * cannot be swiped. onCreateView injects dependencies, then inflates a cast layout or a no-cast
 * layout depending on whether Google Play services is available. It then wires the view model's
 * navigation items, events and loading state to that layout, and builds a tab navigation
 * controller wrapped in a root coordinator. While a view exists, exactly one of the two binding
 * fields is set, and the helpers pick between them by testing binding != null. Tab and view model
 * state go into the saved-state bundle, and back presses reach the coordinator only while the
 * fragment is resumed.
 */
package com.prinoza.android.tveapps.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.adapter.main.BottomNavigationPagerAdapter
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.component.fragment.FragmentInjector
import com.prinoza.android.tveapps.data.main.BottomNavigationItem
import com.prinoza.android.tveapps.databinding.MainScreenBinding
import com.prinoza.android.tveapps.databinding.MainScreenNoCastBinding
import com.prinoza.android.tveapps.navigation.CoordinatorFactory
import com.prinoza.android.tveapps.navigation.CoordinatorType
import com.prinoza.android.tveapps.navigation.RootCoordinator
import com.prinoza.android.tveapps.navigation.events.AuthEvents
import com.prinoza.android.tveapps.navigation.main.TabNavController
import com.prinoza.android.tveapps.navigation.main.TabNavigationAdapter
import com.prinoza.android.tveapps.navigation.main.TabNavigationCoordinator
import com.prinoza.android.tveapps.ui.loading.LoadingStateHandler
import com.prinoza.android.tveapps.utils.GooglePlayServicesHelper
import com.prinoza.android.tveapps.view.main.BottomNavigationMediator
import com.prinoza.android.tveapps.view.main.BottomNavigationStrategy
import com.prinoza.android.tveapps.viewmodel.main.MainScreenViewModel
import com.prinoza.android.tveapps.viewmodel.main.MainScreenViewModelFactory
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.interactors.analytics.HomeTrackingUseCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class MainScreen : Fragment() {
    @Inject
    lateinit var homeTrackingUseCase: HomeTrackingUseCase

    @Inject
    lateinit var rootCoordinator: RootCoordinator

    @Inject
    lateinit var loadingStateHandler: LoadingStateHandler

    @Inject
    lateinit var mainScreenViewModelFactory: MainScreenViewModelFactory

    @Inject
    lateinit var googlePlayServicesHelper: GooglePlayServicesHelper

    /**
     * The view model is built by the injected factory, so it must not be read before
     * injectDependencies runs. Because it is scoped to the fragment, it survives view recreation.
     */
    private val mainScreenViewModel by viewModels<MainScreenViewModel> { mainScreenViewModelFactory }

    /**
     * Lazy because startPage is injected: the controller is created on first use, which happens in
     * restoreTabNavigation or in the guarded onSaveInstanceState, both after injection.
     */
    private val tabNavController by lazy {
        TabNavController(startPage.id)
    }

    private val coordinatorFactory = CoordinatorFactory
    /**
     * Assigned near the end of each onCreateView; the event observer and the back callback
     * dereference it later.
     */
    private lateinit var coordinator: RootCoordinator

    /**
     * Set only when Play services is available; noCastBinding covers the other case, and
     * onDestroyView clears both.
     */
    private var binding: MainScreenBinding? = null
    private var noCastBinding: MainScreenNoCastBinding? = null
    private var bottomNavigationMediator: BottomNavigationMediator? = null

    /**
     * Starts disabled; onResume enables it and onPause disables it, so back presses are forwarded
     * only while this screen is in the foreground.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            coordinator.onEvent(AuthEvents.BackButtonPressed)
        }
    }

    @Inject
    lateinit var startPage: BottomNavigationItem

    /**
     * Combines the application's config component with the activity's event component; the casts
     * throw if the host app or activity is of another type.
     */
    private fun injectDependencies() {
        FragmentInjector.builder()
                .setConfigComponent((context?.applicationContext as AEWatchApp).configComponent)
                .setMainComponent((requireActivity() as MainActivity).getEventComponent())
                .component
                .inject(this)
    }

    /**
     * Throws if called while the no-cast layout is in use or after onDestroyView.
     */
    private fun requireBinding(): MainScreenBinding {
        return binding!!
    }

    private fun requireNoCastBinding(): MainScreenNoCastBinding {
        return noCastBinding!!
    }

    /**
     * Must run after inflateBinding so that one binding is set. Each later list of navigation
     * items from the view model is pushed to the mediator while the view lifecycle is active.
     */
    private fun setupBottomNavigation() {

        val bottomNavigationView: BottomNavigationView
        val pager: ViewPager2

        if (binding != null) {
            bottomNavigationView = requireBinding().bottomNavigation
            pager = requireBinding().mainScreenViewPager
        } else {
            bottomNavigationView = requireNoCastBinding().bottomNavigation
            pager = requireNoCastBinding().mainScreenViewPager
        }

        bottomNavigationMediator =
                createMediator(bottomNavigationView, pager)

        mainScreenViewModel.navigationItems.observe(viewLifecycleOwner, {
            bottomNavigationMediator?.setItems(it)
        })
    }

    /**
     * State is restored before the adapter is filled, so the pages match the restored navigation
     * items; if the LiveData has no value yet, orEmpty gives the adapter an empty list. Turning
     * off user input means pages change only through the bottom bar.
     */
    private fun setupCastLayout(savedInstanceState: Bundle?) {
        mainScreenViewModel.restoreState(savedInstanceState)
        requireBinding().viewModel = mainScreenViewModel
        requireBinding().tabAdapter =
            BottomNavigationPagerAdapter(this).apply {
                setItems(BottomNavigationItem.getScreenItems(mainScreenViewModel.navigationItems.value.orEmpty()))
            }
        requireBinding().mainScreenViewPager.adapter = requireBinding().tabAdapter
        requireBinding().mainScreenViewPager.isUserInputEnabled = false
    }

    /**
     * Mirrors setupCastLayout step for step, on the no-cast binding.
     */
    private fun setupNoCastLayout(savedInstanceState: Bundle?) {
        mainScreenViewModel.restoreState(savedInstanceState)
        requireNoCastBinding().viewModel = mainScreenViewModel
        requireNoCastBinding().tabAdapter =
            BottomNavigationPagerAdapter(this).apply {
                setItems(BottomNavigationItem.getScreenItems(mainScreenViewModel.navigationItems.value.orEmpty()))
            }
        requireNoCastBinding().mainScreenViewPager.adapter = requireNoCastBinding().tabAdapter
        requireNoCastBinding().mainScreenViewPager.isUserInputEnabled = false
    }

    /**
     * Using viewLifecycleOwner makes both binding expressions and these observers stop when the
     * view is destroyed.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        if (googlePlayServicesHelper.isGooglePlayServicesAvailable(context)) {
            binding = DataBindingUtil.inflate(inflater, R.layout.main_screen, container, false)
            requireBinding().lifecycleOwner = viewLifecycleOwner

            setupCastLayout(savedInstanceState)
        } else {
            noCastBinding = DataBindingUtil.inflate(inflater, R.layout.main_screen_no_cast, container, false)
            requireNoCastBinding().lifecycleOwner = viewLifecycleOwner

            setupNoCastLayout(savedInstanceState)
        }

        // LiveData delivers only once the view lifecycle is started, which is after onCreateView
        // has assigned coordinator, so the lateinit is set when an event arrives.
        mainScreenViewModel.events.observe(viewLifecycleOwner, {
            coordinator.onEvent(it)
        })

        // The error layer comes from whichever binding is live for this view.
        mainScreenViewModel.loadingState.observe(viewLifecycleOwner, {
            loadingStateHandler.handle(
                    if (binding != null) requireBinding().errorLayer else requireNoCastBinding().errorLayer,
                    it
            )
        })
    }

    /**
     * Does nothing if the mediator is null. Saved controller state is applied only when the bundle
     * holds the key, that is on recreation after onSaveInstanceState.
     */
    private fun restoreTabNavigation(savedInstanceState: Bundle?) {
        bottomNavigationMediator?.apply {

            tabNavController.attach(this)

            savedInstanceState?.getBundle(TAB_NAV_CONTROLLER_STATE_KEY)
                    ?.also {
                        tabNavController.restoreState(it)
                    }
        }
    }

    /**
     * A fresh selection updates the view model and is reported to analytics; a reselection only
     * notifies the view model. The mediator observes the fragment lifecycle, which outlives the
     * view, so onDestroyView must unobserve it explicitly.
     */
    private fun createMediator(bottomNavigationView: BottomNavigationView,
                               pager: ViewPager2): BottomNavigationMediator {
        return BottomNavigationMediator(
                bottomNavigationView, pager,
                object : BottomNavigationStrategy {
                    override fun onItemSelected(bottomNavigationItem: BottomNavigationItem) {
                        mainScreenViewModel.selectTab(bottomNavigationItem)
                        trackTabScreen(bottomNavigationItem)
                    }

                    override fun onItemReselected(bottomNavigationItem: BottomNavigationItem) {
                        mainScreenViewModel.reselectTab(bottomNavigationItem)
                    }
                })
            .also {
                it.observeLifecycle(lifecycle)
            }
    }

    /**
     * Only HOME, SHOWS, MOVIES and SEARCH are tracked, each with its flag set to true; any other
     * item is skipped.
     */
    private fun trackTabScreen(item: BottomNavigationItem) {
        when (item) {
            BottomNavigationItem.HOME -> homeTrackingUseCase.trackScreen(true)
            BottomNavigationItem.SHOWS -> homeTrackingUseCase.trackShowScreen(true)
            BottomNavigationItem.MOVIES -> homeTrackingUseCase.trackMovieScreen(true)
            BottomNavigationItem.SEARCH -> homeTrackingUseCase.trackSearchScreen(true)
            else -> { /* Ignore */ }
        }
    }

    /**
     * Delegates to CoordinatorFactory with the arguments unchanged.
     */
    fun createCoordinator(compoundCoordinator: RootCoordinator,
                          rootCoordinator: RootCoordinator,
                          parentCoordinatorType: CoordinatorType): RootCoordinator {
        return coordinatorFactory.create(compoundCoordinator, rootCoordinator, parentCoordinatorType)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        injectDependencies()

        // The home screen is tracked on every view creation, before any tab is selected.
        homeTrackingUseCase.trackScreen(true)
        inflateBinding(inflater, container, savedInstanceState)
        setupBottomNavigation()
        restoreTabNavigation(savedInstanceState)

        // Set the TabNavigationCoordinator here
        val tabNavigationCoordinator = TabNavigationCoordinator(TabNavigationAdapter(tabNavController))
        // A new tab coordinator and root coordinator are built for each view, so events from the
        // recreated view go to the new pair.
        coordinator = createCoordinator(tabNavigationCoordinator, rootCoordinator, CoordinatorType.ROOT)

        return if (binding != null) {
             requireBinding().root
        } else {
            requireNoCastBinding().root
        }
    }

    /**
     * Clearing the bindings stops the fragment from holding the old view tree while it sits on the
     * back stack. The mediator is unregistered from the fragment lifecycle, which lives on.
     */
    override fun onDestroyView() {
        binding = null
        noCastBinding = null
        bottomNavigationMediator?.unobserveLifecycle(lifecycle)
        bottomNavigationMediator = null

        super.onDestroyView()
    }

    override fun onPause() {
        backPressedCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // Written once dependencies are injected, also while the view is destroyed, so the tab
        // controller and view model state survive while this screen is on the back stack.
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run before onCreateView has injected anything. This check keeps
        // the lazy tabNavController from reading an uninitialized startPage and keeps the view
        // model factory from being used before it exists.
        if (::startPage.isInitialized) {
            outState.putBundle(TAB_NAV_CONTROLLER_STATE_KEY, tabNavController.saveState())
            mainScreenViewModel.saveState(outState)
        }
    }

    /**
     * The callback is registered against viewLifecycleOwner, so it is removed with each view and
     * added again when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses reach the coordinator through the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    companion object {
        /**
         * Key for the tab controller's bundle, used both when saving and when restoring.
         */
        private const val TAB_NAV_CONTROLLER_STATE_KEY = "TAB_NAV_CONTROLLER_STATE_KEY"
    }
}
