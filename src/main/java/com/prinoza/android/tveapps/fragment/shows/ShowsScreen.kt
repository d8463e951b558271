/*
 * Shows programs in the shared grid screen, using a view model built by a shows-specific factory.
 * Dagger fills that factory in injectDependencies, and viewModel is created lazily from it, so
 * reading viewModel before injection throws on the uninitialized lateinit field.
 */
package com.prinoza.android.tveapps.fragment.shows

import androidx.fragment.app.viewModels
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.component.shows.DaggerShowsComponent
import com.prinoza.android.tveapps.coordinator.CoordinatorType
import com.prinoza.android.tveapps.fragment.base.BaseGridScreen
import com.prinoza.android.tveapps.viewmodel.grid.GridViewModel
import com.prinoza.android.tveapps.viewmodel.shows.ShowsViewModelFactory
import graphql.core.model.Program
import javax.inject.Inject

class ShowsScreen : BaseGridScreen<Program>() {

    @Inject
    lateinit var showsViewModelFactory: ShowsViewModelFactory

    override val viewModel by viewModels<GridViewModel<Program>> { showsViewModelFactory }

    override fun injectDependencies() {
        // The casts tie this screen to an AEWatchApp application and a MainActivity host. Any
        // other host, or a detached fragment with no context, makes the build throw.
        DaggerShowsComponent.builder()
            .configComponent((context?.applicationContext as AEWatchApp).configComponent)
            .eventComponent((requireActivity() as MainActivity).eventComponent)
            .build()
            .inject(this)
    }

    override val screenType = CoordinatorType.SHOWS
}
