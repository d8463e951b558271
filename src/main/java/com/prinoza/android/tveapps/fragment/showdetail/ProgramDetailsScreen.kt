/*
 * Shows a program's details from navigation arguments and routes the details view's video picks
 * and URL launches to auth navigation. onCreateView injects dependencies, packs the arguments into
 * ShowMetadata, builds the ShowDetailScreen, restores any state kept from an earlier view, and
 * installs listeners that send AuthEvents to a lazily built handler. onDestroyView saves the view
 * state into a field on the fragment, destroys the view and clears the handler, so a view
 * recreated from the back stack picks up the saved state. onViewCreated installs window-inset
 * listeners on two of the details view's child views.
 */
package com.prinoza.android.tveapps.fragment.showdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.component.AppComponentBuilder
import com.prinoza.android.tveapps.app.ui.ShowDetailScreen
import com.prinoza.android.tveapps.navigation.AuthEventSink
import com.prinoza.android.tveapps.navigation.auth.AuthEventHandler
import com.prinoza.android.tveapps.navigation.auth.AuthEvents
import com.prinoza.android.tveapps.navigation.auth.AuthNavigator
import com.prinoza.android.tveapps.navigation.auth.EventSource
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.entities.metadata.AnalyticsMetaData
import com.prinoza.mobile.domain.entities.metadata.ShowMetadata
import javax.inject.Inject

class ProgramDetailsScreen : Fragment() {
    // Lazy load
    private val globalCoordinator: AuthEventSink by lazy {
        AuthEventHandler(
            AuthNavigator(
                requireActivity(),
                requireActivity().findNavController(R.id.nav_host_fragment),
                videoRedirector
            )
        )
    }

    /**
     * Held on the fragment instance rather than in a Bundle, so it outlives view destruction while
     * the fragment stays alive but not process death. It is null for the first view.
     */
    private var savedState:Any? = null
    lateinit var showDetailScreen: ShowDetailScreen
    @Inject
    lateinit var videoRedirector: EventSource


    private val args by  navArgs<ProgramDetailsScreenArgs>()



    private fun initDependencies() {
        AppComponentBuilder.create().configComponent(
            (context?.applicationContext as AEWatchApp).configComponent
        ).build().injectDetails(this)
    }

    /**
     * Example: ("Show", "Pilot") gives "Show,Pilot", and ("Show", "") gives "Show". No space
     * follows the comma.
     */
    private fun joinNonEmpty(aStr: String, bStr: String): String {
        return if (bStr.isNullOrEmpty()) aStr else "$aStr,$bStr"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initDependencies()

        val view = inflater.inflate(R.layout.show_details_screen, container, false)

        // Season, episode and duration are passed in their string forms through templates.
        val showMetadata = ShowMetadata(
            args.showId, joinNonEmpty(args.showTitle, args.showSubtitle),
            AnalyticsMetaData(args.pageName, "${args.seasonNumber}", "${args.episodeNumber}"),
            "${args.duration}"
        )

        showDetailScreen = ShowDetailScreen(showMetadata, childFragmentManager)
        // The state is restored before the screen is attached; on the first creation savedState is
        // null.
        showDetailScreen.restoreState(this.savedState)

        showDetailScreen.attachTo(view.findViewById(R.id.details_container))
        showDetailScreen.setVideoSelectedListener(object: ShowDetailScreen.VideoSelected {
            override fun onVideoSelected(videoId: String, entityId: String) {
                // Every selection carries the page name from the navigation arguments and sets
                // trackActions to true.
                globalCoordinator.onEvent(
                        AuthEvents.VideoSelectedEvent(
                                contentId = videoId, entityId = entityId, trackActions = true, pageName = args.pageName
                        )
                )
            }
        })
        showDetailScreen.setUrlListener(object: ShowDetailScreen.UrlLaunchListener{
            override fun onLaunchUrl(url: String) {
                globalCoordinator.onEvent( AuthEvents.UrlEvent (url ) )
            }

        })

        return view
    }

    override fun onDestroyView() {
        // State is captured before destroy, so restoreState can hand it back when the view is next
        // created.
        savedState = showDetailScreen.saveState()
        showDetailScreen.destroy()
        globalCoordinator.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDetailScreen.view.addSystemWindowInsetToPadding()
        showDetailScreen.view.addSystemWindowInsetToMargin()
        showDetailScreen.view1.addSystemWindowInsetToPadding()
        showDetailScreen.view1.addSystemWindowInsetToMargin()
    }

    // Adds the system window insets of the chosen sides to the view's initial margins
    fun View.addSystemWindowInsetToMargin(
            left: Boolean = false,
            top: Boolean = false,
            right: Boolean = false,
            bottom: Boolean = false
    ) {
        // When the layout params are not MarginLayoutParams, every initial margin counts as 0 and
        // setMargins below is skipped.
        val appliedValues = listOf(
                (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        )
        val (initialLeft, initialTop, initialRight, initialBottom) = appliedValues
        // The captured initial values are reused on each dispatch, so insets never accumulate: an
        // initial top margin of 8 with top=true and a top inset of 24 gives 32 every time.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.updateLayoutParams {
                (this as? MarginLayoutParams)?.setMargins(
                    initialLeft + if (left) insets.systemWindowInsetLeft else 0,
                    initialTop + if (top) insets.systemWindowInsetTop else 0,
                    initialRight + if (right) insets.systemWindowInsetRight else 0,
                    initialBottom + if (bottom) insets.systemWindowInsetBottom else 0
                )
            }
            // Returned without consuming, so child views still receive the same insets.
            insets
        }
    }

    // Adds the system window insets of the chosen sides to the view's initial padding
    fun View.addSystemWindowInsetToPadding(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false
    ) {
        // Padding is read once, at call time. Example: initial paddingTop 16 with top=true and a
        // top inset of 24 gives 40 on every dispatch, never 64.
        val appliedValues = listOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val (initialLeft, initialTop, initialRight, initialBottom) = appliedValues
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.updatePadding(
                initialLeft + if (left) insets.systemWindowInsetLeft else 0,
                initialTop + if (top) insets.systemWindowInsetTop else 0,
                initialRight + if (right) insets.systemWindowInsetRight else 0,
                initialBottom + if (bottom) insets.systemWindowInsetBottom else 0
            )
            // Returned without consuming, so child views still receive the insets.
            insets
        }
    }
}
