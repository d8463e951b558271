package com.prinoza.android.tveapps.feature.newsletter

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * The newsletter dialogs of a movie's page, from the launcher: the offer its first visit shows, and the sign-up form
 * its "Sign up" opens, show their title above what they say, nothing drawn over anything else.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsletterDialogTest : LauncherTest() {

    @Test
    fun theOfferShowsItsTitleAboveItsTextAndButtonWithTheCloseBesideIt() {
        val dialog = offer().dialogNodes()
        val close = dialog.single { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }.boundsInWindow
        dialog.assertTitleClearOf(dialog.bounds("Get the latest news about this show in your inbox."), dialog.bounds("SIGN UP"), close)
    }

    @Test
    fun theSignUpFormShowsItsTitleAboveItsHeadingFieldAndButton() {
        val app = offer()
        app.click("SIGN UP")
        app.waitFor { "Sign up to get news about the shows you like." in app.texts() }
        val dialog = app.dialogNodes()
        val field = dialog.single { SemanticsActions.SetText in it.config }.boundsInWindow
        dialog.assertTitleClearOf(dialog.bounds("Sign up to get news about the shows you like."), field, dialog.bounds("SIGN UP"))
    }

    /**
     * A movie's page (the movie behind the wall, so its card on the home opens it) shows the offer on its first visit,
     * once the start's feed update (run beside the home's loading) has saved the newsletters to offer.
     */
    private fun offer(): Launcher {
        val app = launch(::behindWall)
        app.waitFor { "River Crossing" in app.texts() && newslettersSaved() }
        app.click("River Crossing")
        app.waitFor { TITLE in app.texts() }
        return app
    }

    private fun newslettersSaved() =
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().data.first().asMap().keys.any { it.name == "newsletters" } }

    /** The nodes of the window opened last (the dialog), merged as a finger meets them. */
    private fun Launcher.dialogNodes(): List<SemanticsNode> = nodes(views().filterIsInstance<ViewRootForTest>().last().semanticsOwner.rootSemanticsNode)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun List<SemanticsNode>.bounds(text: String) = first { text in it.texts() }.boundsInWindow

    private fun List<SemanticsNode>.assertTitleClearOf(vararg others: Rect) {
        val title = bounds(TITLE)
        others.forEach { assertFalse("the title at $title covers $it", title.overlaps(it)) }
    }

    private companion object {
        // The data's title ends in "newsletter", and the dialog's title adds it again.
        const val TITLE = "RIVER CROSSING NEWSLETTER NEWSLETTER"
    }
}
