package com.prinoza.android.tveapps.feature.streaminghub

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Test

/** A movie page's ribbon, in its About tab and in its Extras tab, from the launcher, opens the hub that its id names: the hub's title in the header, its rows below. */
class HubFromRibbonTest : LauncherTest() {

    @Test
    fun theAboutAndExtrasRibbonsOpenTheirHubWithItsTitleAndRows() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-1")))
        // The About tab's ribbon button, then the Extras tab's ribbon.
        app.waitFor { "Extras" in app.texts() && app.views().any { it.id == R.id.btn_ribbon } }
        app.click("More true stories")
        app.waitForHub()
        app.main.onBackPressedDispatcher.onBackPressed()
        app.waitFor { "Extras" in app.texts() }
        app.click("Extras")
        app.waitFor { app.views().any { it.id == R.id.rv_content } && "More true stories" in app.texts() }
        app.click("More true stories")
        app.waitForHub()
    }

    private fun Launcher.waitForHub() = waitFor {
        mainNav()?.currentDestination?.id == R.id.streaming_hub_fragment && texts().containsAll(listOf("Coast and Country", "Coast Stories")) &&
            views().any { it is TextView && it.id == R.id.tv_title_center && (it.parent as View).id == R.id.top_header && it.text.toString() == "True Stories" }
    }
}
