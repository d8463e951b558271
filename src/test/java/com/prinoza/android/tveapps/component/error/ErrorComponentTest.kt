/*
 * Checks the error component on its own, built from the application context. setData puts the
 * message into the tv_error text and leaves the component visible. A click on iv_close hides the
 * whole component again, which the last assertion reads from the component's own visibility.
 */
package com.prinoza.android.tveapps.component.error

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorComponentTest {

    @Test
    fun inflatesItsLayoutThroughTheBindingShowsTheMessageAndClosesOnClick() {
        val component = ErrorComponent(ApplicationProvider.getApplicationContext())

        component.setData(ErrorComponent.Data("No connection"))

        assertEquals("No connection", component.findViewById<TextView>(R.id.tv_error).text.toString())
        assertTrue(component.isVisible)
        component.findViewById<android.view.View>(R.id.iv_close).performClick()
        assertFalse(component.isVisible)
    }
}
