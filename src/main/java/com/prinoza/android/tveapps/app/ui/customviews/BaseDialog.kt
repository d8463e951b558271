/*
 * Shows this dialog under its own tag, first removing any fragment already added under that tag.
 */
package com.prinoza.android.tveapps.app.ui.customviews

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A base class for dialogs.
 */
abstract class BaseDialog : AppCompatDialogFragment() {
    abstract fun getDialogTag(): String
    fun show(fragmentManager: FragmentManager) {
        val dialogTransaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(getDialogTag())?.let {
            dialogTransaction.remove(it)
        }
        // The back stack entry lets a back press pop this dialog transaction.
        dialogTransaction.addToBackStack(null)
        show(dialogTransaction, getDialogTag())
    }
}
