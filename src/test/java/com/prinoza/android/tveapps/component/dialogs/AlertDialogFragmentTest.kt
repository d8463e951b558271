/*
 * Tests the alert dialog fragment as the child of a host fragment that implements the click
 * listener. show() builds the activity, adds the host, shows the dialog and idles the main looper
 * so the dialog's view exists. Each test then clicks a button in that view and idles again. It
 * checks what the host recorded and whether the dialog is still attached under its tag.
 */
package com.prinoza.android.tveapps.component.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {

    /**
     * The dialog's parent receives the button presses here, one entry per press with its button
     * type and extra, and the tests read them back.
     */
    class Host : Fragment(), AlertDialogClickListener {
        val clicks = mutableListOf<Pair<DialogButtonType, Parcelable?>>()
        override fun onDialogButtonClick(buttonType: DialogButtonType, extra: Parcelable?) {
            clicks += buttonType to extra
        }
    }

    private fun show(dialog: AlertDialogFragment): Host {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow attaches the host at once, so its child fragment manager can take the dialog
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        dialog.show(host.childFragmentManager, "dialog")
        // Showing a dialog fragment commits its transaction asynchronously, and idling runs it so
        // requireView() works.
        ShadowLooper.idleMainLooper()
        return host
    }

    @Test
    fun negativeButtonReachesTheParentWithTheArgumentAndCloses() {
        val argument = Bundle().apply { putString("id", "a1") }
        // The Bundle passed last is the argument expected back as the click's extra.
        val dialog = AlertDialogFragment("Delete?", "It goes for good", "Keep", "Delete", argument)
        val host = show(dialog)
        val view = dialog.requireView()
        assertEquals("Delete?", view.findViewById<TextView>(R.id.tv_title).text.toString())

        view.findViewById<View>(R.id.tv_negative_button).performClick()
        ShadowLooper.idleMainLooper()

        // single() also fails if the click reached the host more than once.
        assertEquals(DialogButtonType.NEGATIVE, host.clicks.single().first)
        assertEquals("a1", (host.clicks.single().second as Bundle).getString("id"))
        // No fragment under the tag means the click dismissed the dialog.
        assertNull(host.childFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun withoutNegativeTextOnlyThePositiveButtonShowsAndAClickKeepsItOpenWhenDismissIsOff() {
        val dialog = AlertDialogFragment(title = "Error", subtitle = "Try again", positiveText = "OK")
        // With dismiss-on-click off, the click must still be reported while the dialog stays open.
        dialog.setAllowDismissClick(false)
        val host = show(dialog)
        val view = dialog.requireView()
        assertFalse(view.findViewById<View>(R.id.tv_negative_button).isVisible)

        view.findViewById<View>(R.id.tv_positive_button).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(DialogButtonType.POSITIVE, host.clicks.single().first)
        // The same instance under the tag shows the dialog was not removed.
        assertEquals(dialog, host.childFragmentManager.findFragmentByTag("dialog"))
    }
}
