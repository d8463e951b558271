/*
 * Hosts a settings view inside a fragment and turns its callbacks into auth navigation events.
 * onCreateView injects the event source, builds the view and wires its listener, so each URL, back
 * or action callback becomes an AuthEvents value sent to a lazily built handler around the
 * activity's nav controller. A back-press callback is registered for each view lifecycle and
 * enabled only while the fragment is resumed, so the settings view gets the first chance to
 * consume a back press.
 */
package com.prinoza.android.tveapps.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.di.component.AppComponentBuilder
import com.prinoza.android.tveapps.app.ui.SettingsView
import com.prinoza.android.tveapps.navigation.AuthEventSink
import com.prinoza.android.tveapps.navigation.auth.AuthEventHandler
import com.prinoza.android.tveapps.navigation.auth.AuthEvents
import com.prinoza.android.tveapps.navigation.auth.AuthNavigator
import com.prinoza.android.tveapps.navigation.auth.EventSource
import com.prinoza.lifetime.watch.R
import javax.inject.Inject

class SettingsScreen : Fragment() {

    /**
     * Callbacks the settings view raises; the listener in onCreateView forwards each one unchanged
     * as the matching auth event.
     */
    interface SettingsListener {
        fun onUrl(url: String)
        fun onBack()
        fun onAction(action: String)
    }

    private lateinit var settingsScreen: SettingsView
    @Inject
    lateinit var videoRedirector: EventSource

    /**
     * Built on first event rather than at construction because it needs the attached activity, its
     * nav host and the injected videoRedirector; onCreateView runs injection before any listener
     * can fire.
     */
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
     * Requires the application object to be AEWatchApp, or the cast throws. It must run before
     * globalCoordinator is first read, since building that reads videoRedirector.
     */
    private fun injectDependencies() {
        AppComponentBuilder.create().configComponent(
            (context?.applicationContext as AEWatchApp).configComponent
        ).build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        injectDependencies()
        val view = inflater.inflate(R.layout.settings_screen, container, false)

        // The view is created apart from the inflated layout and only joins it through attachTo
        // below.
        settingsScreen = SettingsView( AEWatchApp.instance, null )
        settingsScreen.setListener(object : SettingsListener {
            override fun onUrl(url: String) {
                globalCoordinator.onEvent(AuthEvents.UrlEvent(url))
            }

            override fun onBack() {
                globalCoordinator.onEvent(AuthEvents.BackEvent)
            }

            override fun onAction(action: String) {
                globalCoordinator.onEvent(AuthEvents.ActionEvent(action))
            }
        } )

        settingsScreen.attachTo(view.findViewById(R.id.settings_container))

        return view
    }


    /**
     * The settings view is destroyed before the fragment's own view teardown runs.
     */
    override fun onDestroyView() {
        settingsScreen.destroy()

        super.onDestroyView()
    }

    /**
     * Starts disabled; onResume enables it and onPause disables it, so it only intercepts back
     * presses while this fragment is resumed.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {

            // Only go back when the settings view did not handle the back press
            if (!settingsScreen.handleBackPressed()) {
                // remove this callback so the activity handles the back press
                this.remove()
                // Removal has to come first, or the dispatcher would send this call straight back
                // into this callback.
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onPause() {
        backPressCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backPressCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed, and it is added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
