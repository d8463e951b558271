package com.prinoza.android.tveapps.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The settings screen in the main graph, through the app's modules and the yoga stand-in: its rows
 * open the acknowledgements (the config's text) and the config's web pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var app: YogaKoin
    private lateinit var host: NavHostFragment
    private lateinit var activity: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        app = YogaKoin(module {
            includes(useCaseModule, utilsModule, analyticsModule, platformModule, brandSpecificModule, appUtilsModule, viewModelModule)
            single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
        })
        // The app's setting names the stand-in as its backend.
        System.setProperty("yoga.url", "${app.yoga.base()}/graphql?brand=main&mode=live&platform=android")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host = NavHostFragment()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_graph_main)
            .apply { setStartDestination(R.id.settings) }
        settle { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
    }

    @After
    fun tearDown() {
        // The screens' compositions end with the activity.
        activity.pause().stop().destroy()
        app.close()
        System.clearProperty("yoga.url")
    }

    @Test
    fun acknowledgementsShowTheConfigsTextAndAWebPageRowOpensItsPage() {
        settings().onSettingsSectionClick(SettingItem.Acknowledgments)
        assertEquals(R.id.acknowledgments_fragment, host.navController.currentDestination?.id)
        settle { "Privacy notice of the Main Channel app" in texts() }
        assertTrue(texts().toString(), "Privacy notice of the Main Channel app" in texts())

        host.navController.popBackStack()
        settle { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        settings().onSettingsSectionClick(SettingItem.PrivacyNotice("https://main.example/privacy"))
        assertEquals(R.id.web_view_fragment, host.navController.currentDestination?.id)
        assertEquals("https://main.example/privacy", host.navController.currentBackStackEntry?.arguments?.getString("url"))
        // Back before the page composes: its spinner animates without end, which would keep later
        // Compose tests in this process from ever being idle.
        host.navController.popBackStack()
        assertEquals(R.id.settings_fragment, host.navController.currentDestination?.id)
    }

    private fun settings() = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

    private fun root(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun texts(): List<String> = views(root()).filterIsInstance<TextView>().map { it.text.toString() }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }
}
