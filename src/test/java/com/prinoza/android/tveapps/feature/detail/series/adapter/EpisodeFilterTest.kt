/*
 * Renders EpisodeFilter in a bare ComponentActivity with "All" selected and taps both of its
 * choices, to check that the callback fires only for the tap that changes the selection.
 */
package com.prinoza.android.tveapps.feature.detail.series.adapter

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpisodeFilterTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun reportsOnlyATapThatChangesTheSelection() {
        val clicks = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The labels come from the counts, all = 100 giving "All (100)" and unlocked = 19
            // giving "Unlocked (19)".
            EpisodeFilter(FilterDelegationAdapter.Filter(all = 100, unlocked = 19, isAllSelected = true), { clicks += it })
        }

        composeRule.onNodeWithText("All (100)").performClick()
        composeRule.onNodeWithText("Unlocked (19)").performClick()

        // Tapping the already selected "All" adds nothing; tapping "Unlocked" adds false, the new
        // value of isAllSelected.
        assertEquals(listOf(false), clicks)
    }
}
