/*
 * Fragment that shows an AuthScreenView for one video, described by its navigation arguments, and
 * reacts when the view reports that the user is authorized. It then sends either a live event or a
 * video-selected event through an AuthEventHandler wrapping an AuthNavigator, and pops itself off
 * the back stack. Dependencies are injected in onCreateView. That injection must happen before the
 * lazily built coordinator is first used, because its navigator needs videoRedirector. While the
 * fragment is resumed, back presses go to the view first.
 */
package com.prinoza.android.tveapps.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.auth.DependencyGraphBuilder
import com.prinoza.android.tveapps.app.ui.AuthScreenView
import com.prinoza.android.tveapps.navigation.Coordinator
import com.prinoza.android.tveapps.navigation.global.AuthEventHandler
import com.prinoza.android.tveapps.navigation.global.AuthEvents
import com.prinoza.android.tveapps.navigation.global.AuthNavigator
import com.prinoza.android.tveapps.navigation.global.EventSource
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.entities.metadata.VideoMetadata
import com.prinoza.mobile.domain.entities.video.ContentType
import javax.inject.Inject

class AuthScreen : Fragment() {

    /**
     * Looked up from the activity's nav host on first use, so the fragment must be attached by
     * then.
     */
    private val navController: NavController by lazy {
        requireActivity().findNavController(R.id.nav_host_fragment)
    }

    private val globalCoordinator: Coordinator by lazy {
        val navigator = AuthNavigator(requireActivity(), navController, videoRedirector)
        AuthEventHandler(navigator)
    }

    /**
     * Starts disabled and is enabled only between onResume and onPause. If the view does not
     * handle the press, the callback removes itself. That press is still swallowed, and later
     * presses reach other handlers.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!authScreen.onBackPressed()) {
                remove()
            }
        }
    }

    private val args: AuthScreenArgs by navArgs()

    @Inject
    lateinit var videoRedirector: EventSource

    lateinit var authScreen: AuthScreenView

    /**
     * Requires the application context to be an AEWatchApp, because the cast throws otherwise.
     */
    private fun injectDependencies() {
        DependencyGraphBuilder.builder()
            .configComponent((context?.applicationContext as AEWatchApp).configComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the view and listener are created, so videoRedirector is set before
        // globalCoordinator can be built.
        injectDependencies()
        return inflater.inflate(R.layout.auth_screen, container, false).apply {
            // Combines the video id with a metadata type and value taken from the navigation
            // arguments.
            val metadata = VideoMetadata(
                    args.videoId,
                    VideoMetadata.createMetaData(args.metadataType, args.metadataValue)
            )
            authScreen = AuthScreenView(AEWatchApp.getInstance(), requireActivity(), metadata)
            authScreen.attachTo(findViewById(R.id.details_container))
            authScreen.setAuthListener(object : AuthScreenView.AuthActionListener {
                override fun onAuthorized(
                        type: ContentType?,
                        videoId: String?,
                        videoTitle: String?,
                        trackingId: String?
                ) {
                    // Live content needs no video id. Other content types require a non-null
                    // videoId, which is asserted with the !! operator.
                    if (type == ContentType.LIVE) {
                        globalCoordinator.onEvent(AuthEvents.LiveEvents)
                    } else {
                        globalCoordinator.onEvent(AuthEvents.VideoSelectedEvent(videoId!!, videoTitle, trackingId = trackingId))
                    }
                    // Pops only after the event is dispatched, which takes the auth screen off the
                    // back stack.
                    navController.popBackStack()
                }
            })
        }
    }

    override fun onDestroyView() {
        // Releases the view before the fragment's view is torn down. authScreen is assigned in
        // onCreateView, so this relies on that method having run.
        authScreen.destroy()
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
}
