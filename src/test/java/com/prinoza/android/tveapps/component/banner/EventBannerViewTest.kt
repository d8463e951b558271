/*
 * Checks the event banner view inside a Robolectric activity. Banner data gets its buttons from
 * the banner's own factory, and the title is looked up through the Compose test rule. Tapping the
 * "Play" text must reach the click callback with the matching button and the same data object. The
 * empty compose rule only finds content that the activity already hosts, so the test sets no
 * Compose content itself.
 */
package com.prinoza.android.tveapps.component.banner

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.EventBannerActionType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBannerViewTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Backs the factory's strings with the application's real resources, so the button labels are
     * the app's own text, and the play label is expected to read "Play".
     */
    private val resProvider = object : ResProvider {
        override fun getString(id: Int, vararg formatArgs: Any) = context.getString(id, *formatArgs)
        override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any) =
            context.resources.getQuantityString(id, quantity, *formatArgs)
        override fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)
        override fun getInteger(id: Int) = context.resources.getInteger(id)
    }

    @Test
    fun showsTheTitleAndTheFactoryButtonsAndHandsTheTappedButtonWithItsData() {
        // With showInfoBtn = false the factory leaves out the info button, and the image URLs stay
        // empty because only the text and the tap are checked.
        val data = EventBannerView.Data(
            title = "Season finale, live",
            sponsorLogoUrl = "",
            backgroundImageUrl = "",
            actionType = EventBannerActionType.UNDEFINED,
            buttons = EventBannerView.ButtonsFactory(resProvider).buildButtonsList(showInfoBtn = false),
        )
        // Each tap is kept as the button that was handed on plus the banner data, so the last
        // check covers both callback arguments at once.
        val clicks = mutableListOf<Pair<ActionButton, EventBannerView.Data>>()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(EventBannerView(activity).apply {
            setData(data)
            setOnClick { button, banner -> clicks += button to banner }
        })

        composeRule.onNodeWithText("Season finale, live").assertIsDisplayed()
        composeRule.onNodeWithText("Play").performClick()

        // The expected list holds exactly one pair, so a second callback, another button or other
        // data fails the test.
        assertEquals(listOf(ActionButton.PlayButton("Play", null) to data), clicks)
    }
}
