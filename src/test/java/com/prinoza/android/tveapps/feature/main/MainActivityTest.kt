package com.prinoza.android.tveapps.feature.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start as a user sees it: the launcher activity through the application's own Koin modules, with
 * the GraphQL stand-in on this machine as its server (setting `yoga.url`). Each run writes what shows
 * (`target/start/<test>.png` and `.txt`, the visible texts); README names this as the start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest : LauncherTest() {

    @Test
    fun startShowsTheSplashThenTheMainTabsWithHomeRows() {
        val app = launch()
        val root = app.rootNav().navController
        app.waitFor { root.currentDestination?.id == R.id.main_fragment }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        // The stand-in computes the rows from its data: the premieres (dated programs, newest first) and the movies list.
        app.waitFor { app.texts().containsAll(listOf("Series Premieres", "Coast Stories", "River Crossing")) }
        app.writeScreen("start")
    }

    @Test
    fun aDeepLinkOpensTheShowDetail() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://show/series-1")))
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment }
        assertEquals("series-1", app.mainNav()!!.currentBackStackEntry!!.arguments!!.getString("id"))
        app.waitFor { "Harbour Town" in app.texts() }
        app.writeScreen("deeplink")
    }

    /** Writes the screen as a PNG and the visible texts under target/start. */
    private fun Launcher.writeScreen(name: String) {
        val view = main.window.decorView.rootView
        // The rows that just came are laid out and fade in over the next frames, as a device shows them.
        waitFor { !view.isLayoutRequested && views().filterIsInstance<RecyclerView>().none { it.isAnimating } }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(texts().joinToString("\n"))
    }
}
