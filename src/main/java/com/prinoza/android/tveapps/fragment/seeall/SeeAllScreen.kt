/*
 * Builds the see-all screen for one section, identified by the navigation argument sectionId. It
 * injects dependencies through a Dagger component built from the application's and the host
 * activity's components, then inflates the data-bound layout. It wires a fragment-scoped
 * SeeAllViewModel and an activity-scoped AppBarViewModel into that layout. List state flows from
 * the view model's viewState into the adapter. Adapter actions, app bar menu selections and
 * screen-view info are all passed to the HOME coordinator's onEvent. Injection must run first in
 * onCreateView, because the coordinator lookup and the lazy view model factory read injected
 * fields.
 */
package com.prinoza.android.tveapps.fragment.seeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.adapter.seeall.SeeAllAdapter
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.components.seeall.DaggerSeeAllComponent
import com.prinoza.android.tveapps.coordinator.CoordinatorType
import com.prinoza.android.tveapps.coordinator.RootCoordinator
import com.prinoza.android.tveapps.databinding.SeeAllScreenBinding
import com.prinoza.android.tveapps.usecases.playlist.FetchPlaylistUseCase
import com.prinoza.android.tveapps.utils.GooglePlayServicesHelper
import com.prinoza.android.tveapps.viewmodel.appbar.AppBarViewModel
import com.prinoza.android.tveapps.viewmodel.appbar.AppBarViewModelFactory
import com.prinoza.android.tveapps.viewmodel.rowtile.RowTileViewModelFactory
import com.prinoza.android.tveapps.viewmodel.seeall.SeeAllViewModel
import com.prinoza.android.tveapps.viewmodel.seeall.SeeAllViewModelFactory
import com.prinoza.analytics.pulse.PulseService
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.boundaries.ILogger
import com.prinoza.mobile.domain.interactors.analytics.HomeTrackingUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SeeAllScreen : Fragment() {

    @Inject lateinit var googlePlayServicesHelper: GooglePlayServicesHelper
    @Inject lateinit var appBarViewModelFactory: AppBarViewModelFactory
    @Inject lateinit var fetchPlaylistUseCase: FetchPlaylistUseCase
    @Inject lateinit var rowTileViewModelFactory: RowTileViewModelFactory
    @Inject lateinit var homeTrackingUseCase: HomeTrackingUseCase
    @Inject lateinit var pulseService: PulseService
    @Inject lateinit var logger: ILogger
    @Inject lateinit var rootCoordinator: RootCoordinator

    /**
     * Holds the Rx subscriptions made in subscribeStreams. It is cleared in onDestroyView so they
     * do not outlive the view.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val args: SeeAllScreenArgs by navArgs()

    private lateinit var binding: SeeAllScreenBinding

    private lateinit var seeAllAdapter: SeeAllAdapter

    private lateinit var coordinator: RootCoordinator

    private val seeAllViewModel: SeeAllViewModel by viewModels { seeAllViewModelFactory }
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for it gets this
     * same AppBarViewModel instance.
     */
    private val appBarViewModel: AppBarViewModel by activityViewModels { appBarViewModelFactory }

    /**
     * Lazy so the injected fetchPlaylistUseCase and pulseService are read only on first access of
     * seeAllViewModel. Touching the view model before injectDependencies would throw
     * UninitializedPropertyAccessException.
     */
    private val seeAllViewModelFactory by lazy {
        SeeAllViewModelFactory(fetchPlaylistUseCase, pulseService, args.sectionId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        injectDependencies()

        coordinator = rootCoordinator.getCoordinator(CoordinatorType.HOME)
        binding = DataBindingUtil.inflate(inflater, R.layout.see_all_screen, container, false)
        // The fragment instance can outlive its view, for example on the back stack. The adapter
        // made in the first onCreateView is then reused each time the view is recreated.
        if (!::seeAllAdapter.isInitialized) {
            seeAllAdapter = SeeAllAdapter(rowTileViewModelFactory, homeTrackingUseCase)
        }

        binding.viewModel = seeAllViewModel
        binding.adapter = seeAllAdapter

        binding.appBar.bind(appBarViewModel, googlePlayServicesHelper, viewLifecycleOwner)

        // Lets LiveData expressions in the layout refresh, tied to the view lifecycle so updates
        // stop after onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner

        seeAllViewModel.notifyscreenViewUseCaseInfo().observe(viewLifecycleOwner, Observer {
            coordinator.onEvent(it)
        })

        seeAllViewModel.viewState().observe(viewLifecycleOwner, Observer {
            seeAllAdapter.submitList(it)
            seeAllAdapter.validateList(it)
        })

        subscribeStreams()

        return binding.root
    }

    private fun injectDependencies() {
        DaggerSeeAllComponent
            .builder()
            .configComponent((context?.applicationContext as AEWatchApp).configComponent)
            .eventComponent((requireActivity() as MainActivity).eventComponent)
            .build()
            .inject(this)
    }

    private fun subscribeStreams() {
        disposables.add(seeAllAdapter.getActionsSubject().subscribe(
            {
                coordinator.onEvent(it)
            },
            {
                // A null throwable message is logged as an empty string. After onError this
                // subscription ends, so later adapter actions are not forwarded.
                logger.e(it?.message ?: "", false)
            }
        ))
        disposables.add(binding.appBar.selectedMenuObservable.subscribe {
            coordinator.onEvent(it)
        })
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the container open. The next
        // onCreateView can then add new ones, whereas dispose would reject them.
        disposables.clear()
        super.onDestroyView()
    }

}
