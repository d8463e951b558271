/*
 * Drives the home priority card inside a Robolectric activity and checks its text and button
 * through the Compose test rule.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinoza.android.tveapps.component.button.ActionButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePriorityCardTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** The home feature spot shows its card's title and hands a tapped button on with the card. */
    @Test
    fun showsTheTitleAndHandsTheTappedButtonWithItsData() {
        // The background URL is empty and slot1 is set, but only the title and the cta text are
        // checked on screen.
        val data = PriorityFeatureCard.Data(
            title = "Smell the Love", backgroundUrl = "", cta = "WATCH THE LATEST EPISODE",
            slot1 = "S1 E2", buttons = listOf(ActionButton.InfoButton), contentDescription = "Smell the Love",
        )
        // The button type is nullable because the card's listener hands an ActionButton?, and the
        // typed list at the end must match that exact pair type for equality.
        val clicks = mutableListOf<Pair<ActionButton?, PriorityFeatureCard.Data>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(HomePriorityCard(activity).apply {
            setData(data)
            btnClickListener = { button, card -> clicks += button to card }
        })

        composeRule.onNodeWithText("Smell the Love").assertIsDisplayed()
        composeRule.onNodeWithText("WATCH THE LATEST EPISODE").assertIsDisplayed()
        // The info button is found by a case-insensitive substring match, so any label containing
        // "info" works; more than one matching node would make the lookup fail.
        composeRule.onNodeWithText("Info", substring = true, ignoreCase = true).performClick()

        assertEquals(listOf<Pair<ActionButton?, PriorityFeatureCard.Data>>(ActionButton.InfoButton to data), clicks)
    }
}
