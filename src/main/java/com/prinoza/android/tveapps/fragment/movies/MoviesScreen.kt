/*
 * Shows a grid of Movie items, using a GridViewModel built by an injected MoviesViewModelFactory.
 * The view model is created lazily and its factory lambda reads moviesViewModelFactory, so
 * injectDependencies must run before viewModel is first read. Otherwise the lateinit field throws.
 */
package com.prinoza.android.tveapps.fragment.movies

import androidx.fragment.app.createViewModelLazy
import com.prinoza.android.tveapps.activities.MainActivity
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.components.fragments.FragmentInjector
import com.prinoza.android.tveapps.navigation.CoordinatorType
import com.prinoza.android.tveapps.screens.grid.GridScreen
import com.prinoza.android.tveapps.viewmodel.grid.GridViewModel
import com.prinoza.android.tveapps.viewmodel.movies.MoviesViewModelFactory
import graphql.core.model.Movie
import javax.inject.Inject
import kotlin.reflect.KClass

class MoviesScreen : GridScreen<Movie>() {
    @Inject
    lateinit var moviesViewModelFactory: MoviesViewModelFactory

    /**
     * The class literal of a generic type loses its type argument, so it must be cast to
     * KClass<GridViewModel<Movie>> to type the delegate.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: GridViewModel<Movie> by
            createViewModelLazy(
                GridViewModel::class as KClass<GridViewModel<Movie>>,
                { viewModelStore },
                { moviesViewModelFactory }
            )

    override val screenId: CoordinatorType = CoordinatorType.MOVIES

    override fun injectDependencies() {
        // Needs an attached fragment: a null context makes the cast fail and throw instead of
        // skipping injection.
        val appComponent = (context?.applicationContext as AEWatchApp).configComponent
        val eventComponent = (requireActivity() as MainActivity).eventComponent

        FragmentInjector.builder().configComponent(
            appComponent
        ).eventComponent(
            eventComponent
        )
            .build()
            .injectMoviesScreen(this)
    }
}
