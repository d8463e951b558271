/*
 * Builds a NavHostController on a real navigation graph resource, fires the generated Directions
 * actions at it and checks the resulting back stack and the argument Bundle of the top entry. Each
 * test builds its own controller, so no state passes between graphs. The navigators must be
 * registered before setGraph, because setGraph inflates the graph against navigatorProvider and
 * moves to the start destination at once. Arguments are read back under the names the graphs
 * declare, so a renamed argument fails here as well as in the destination's Args.
 */
package com.prinoza.android.tveapps

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexFragmentDirections
import com.prinoza.android.tveapps.feature.roadblock.start.RoadblockStartFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The navigation graphs that the checked-in directions act on: each direction's action must reach
 * its destination with the arguments that the destination's Args read.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphsTest {
    /** Stand for the fragment and dialog navigators, which need a host; they only keep the back stack. */
    @Navigator.Name("fragment")
    private class FragmentStackNavigator : Navigator<NavDestination>() {
        /**
         * Inflated destinations of this navigator are bare NavDestinations, so no fragment class
         * is needed: only the id, arguments and actions that the graph declares.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Registered under "dialog" so that dialog destinations in the graphs can inflate too, since
     * inflation needs a navigator for every destination tag it meets.
     */
    @Navigator.Name("dialog")
    private class DialogStackNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Builds a fresh controller on each call. Both navigators go in before setGraph, which
     * inflates the resource and pushes the graph's start destination.
     */
    private fun controller(graph: Int) = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(FragmentStackNavigator())
        navigatorProvider.addNavigator(DialogStackNavigator())
        setGraph(graph)
    }

    /**
     * Lists the destination ids of the whole back stack, bottom first. The graph itself is the
     * bottom entry, which is why every expected list begins with the graph's id.
     */
    private fun NavHostController.destinations() = currentBackStack.value.map { it.destination.id }

    @Test
    fun splashLeadsToTheMainTabsOrToSignIn() {
        // Setting the root graph already pushes its start destination, so the splash screen is
        // current before any action runs.
        val nav = controller(R.navigation.nav_graph_root)
        assertEquals(R.id.splash_fragment, nav.currentDestination?.id)

        // The pop options on this action are declared in the graph, and they decide what stays
        // below main_fragment. The next assertion pins them.
        nav.navigate(NavGraphRootDirections.actionToMainFragment())
        // The splash screen leaves the back stack.
        assertEquals(listOf(R.id.nav_graph_root, R.id.main_fragment), nav.destinations())

        // Moving from main to sign-in also replaces main. The expected stack holds only the graph
        // and auth_fragment.
        nav.navigate(NavGraphRootDirections.actionToAuthFragment("bg.png"))
        assertEquals(listOf(R.id.nav_graph_root, R.id.auth_fragment), nav.destinations())
        // The key must match the argument name exactly as the graph spells it, including its
        // casing.
        assertEquals("bg.png", nav.currentBackStackEntry?.arguments?.getString("backGroundUrl"))
    }

    @Test
    fun signInFlowActionsCarryTheirArguments() {
        // navigate(directions) looks the action id up on the current destination first and then on
        // its parent graphs. The RoadblockStartFragment action below therefore has to resolve from
        // the auth graph's start destination, not only from the roadblock screen.
        val nav = controller(R.navigation.nav_graph_auth)
        // AuthFragment opens the sign-in screen from the graph's blank start.
        nav.navigate(RoadblockStartFragmentDirections.actionToLoginFragment())
        assertEquals(R.id.login_fragment, nav.currentDestination?.id)

        // Only headerText is set and the other fields keep their defaults. The object travels as a
        // Parcelable argument under "roadblockData".
        val data = RoadBlockData(headerText = "Watch everything")

        nav.navigate(NavGraphAuthDirections.actionToRoadblockStartFragment(data))
        // The String-only getParcelable overload is deprecated on newer SDKs in favour of the
        // overload that takes a class. The suppression keeps the older form.
        @Suppress("DEPRECATION")
        assertEquals(data, nav.currentBackStackEntry?.arguments?.getParcelable<RoadBlockData>("roadblockData"))

        // The email comes first and the free-trial flag second, both passed by position. Only the
        // flag is read back.
        nav.navigate(NavGraphAuthDirections.actionToCreateAccountFragment("a@b.example", true))
        assertEquals(R.id.create_account_fragment, nav.currentDestination?.id)
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("openedFromFreeTrial"))
    }

    @Test
    fun aRowsSeeAllOpensThePlaylistFromTheMoviesTab() {
        val nav = controller(R.navigation.nav_graph_main)
        // The test moves to the movies index first, so the playlist action below resolves from
        // that screen's place in the main graph.
        nav.navigate(NavGraphMainDirections.actionToAllMoviesIndexFragment())
        // The action that openPlaylist takes from every index screen's rows.
        nav.navigate(HomeIndexFragmentDirections.actionToPlaylistFragment(null, null, "Movies"))
        assertEquals(R.id.playlist_fragment, nav.currentDestination?.id)
        assertEquals("Movies", nav.currentBackStackEntry?.arguments?.getString("title"))
    }
}
