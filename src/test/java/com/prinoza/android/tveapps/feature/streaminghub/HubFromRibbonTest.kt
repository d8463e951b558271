package com.prinoza.android.tveapps.feature.streaminghub

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Test

/** A movie page's ribbon, from the launcher, opens the hub that its id names: the hub's title in the header, its rows below. */
class HubFromRibbonTest : LauncherTest() {

    @Test
    fun theExtrasRibbonOpensItsHubWithItsTitleAndRows() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-1")))
        app.waitFor { "Extras" in app.texts() }
        app.click("Extras")
        app.waitFor { "More true stories" in app.texts() }
        app.click("More true stories")
        app.waitFor {
            app.mainNav()?.currentDestination?.id == R.id.streaming_hub_fragment && app.texts().containsAll(listOf("Coast and Country", "Coast Stories")) &&
                app.views().any { it is TextView && it.id == R.id.tv_title_center && (it.parent as View).id == R.id.top_header && it.text.toString() == "True Stories" }
        }
    }
}
