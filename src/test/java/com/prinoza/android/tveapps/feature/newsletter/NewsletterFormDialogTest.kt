/*
 * Hosts NewsletterFormDialog directly in a plain ComponentActivity and drives its Compose content
 * through an empty compose rule, which finds the composition the dialog sets up rather than
 * launching one. A malformed address leaves the callback uncalled and the dialog open; a valid one
 * reaches the callback and closes it.
 */
package com.prinoza.android.tveapps.feature.newsletter

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsletterFormDialogTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun refusesAnInvalidAddressAndSignsUpWithAValidOne() {
        // Collects each address the sign-up callback receives.
        val signedUp = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(NewsletterFormDialog(activity).apply {
            setData(NewsletterFormDialog.Data(title = "Alone"))
            setOnSignUpClick { signedUp += it }
            show()
        })

        composeRule.onNode(hasSetTextAction()).performTextInput("not-an-address")
        composeRule.onNodeWithText("SIGN UP").performClick()
        assertEquals(emptyList<String>(), signedUp)
        // The title is uppercased with NEWSLETTER added: "Alone" shows as "ALONE NEWSLETTER".
        composeRule.onNodeWithText("ALONE NEWSLETTER").assertIsDisplayed()

        // Clearing first, since typed text is appended to what the field holds.
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        composeRule.onNode(hasSetTextAction()).performTextInput("viewer@mail.example")
        composeRule.onNodeWithText("SIGN UP").performClick()
        assertEquals(listOf("viewer@mail.example"), signedUp)
        // The title is gone, so the dialog closed after the accepted sign-up.
        composeRule.onNodeWithText("ALONE NEWSLETTER").assertDoesNotExist()
    }
}
