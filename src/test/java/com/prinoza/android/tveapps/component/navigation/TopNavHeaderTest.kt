/*
 * Builds the top navigation header in a themed context and binds to it, to check the auth-header
 * setup and its tap callback.
 */
package com.prinoza.android.tveapps.component.navigation

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.databinding.ComponentTopNavigationHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopNavHeaderTest {

    /** The sign-in screens' header: the auth text shows, the menu hides, a tap hands the text on. */
    @Test
    fun authHeaderShowsItsTextHidesTheMenuAndHandsATapToTheListener() {
        // Wrapping the application context in a MaterialComponents theme gives the header's
        // inflation a Material theme to resolve against.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar,
        )
        val header = TopNavHeader(context)
        // Binding to the header that is already inflated gives typed access to its children
        // without inflating it a second time.
        val binding = ComponentTopNavigationHeaderBinding.bind(header)
        val tapped = mutableListOf<String>()
        header.listener = object : TopNavHeader.Listener {
            override fun onAuthTextPressed(text: String) {
                tapped += text
            }
        }

        // init() runs before initAuthHeader, and the test keeps that order.
        header.init()
        header.initAuthHeader("Sign In")

        assertEquals(View.VISIBLE, binding.tvAuthText.visibility)
        // INVISIBLE rather than GONE, so the options icon still takes up its space in the layout.
        assertEquals(View.INVISIBLE, binding.ivOptions.visibility)
        binding.tvAuthText.performClick()
        assertEquals(listOf("Sign In"), tapped)
    }
}
