/*
 * Keeps the dialog's state in its arguments Bundle. The constructor writes the texts there,
 * onCreateView reads them back on every view creation, and invokeClick finds the listener when a
 * button is pressed. The two invoke operators let callers write AlertDialogFragment(...) with
 * either non-null or nullable texts. allowDismissClick is a plain field, not an argument, so a
 * recreated fragment starts again with true.
 */
package com.prinoza.android.tveapps.component.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.prinoza.android.tveapps.databinding.FragmentDialogAlertBinding

/**
 * A dialog with a title, a message and one or two buttons. A button click goes to the target
 * fragment, else the parent fragment, else the activity, when it is an [AlertDialogClickListener],
 * with [argument]; then the dialog closes unless [allowDismissClick] is false. The texts live in
 * the arguments, so a recreated dialog shows them again.
 */
open class AlertDialogFragment(
    title: String = "",
    message: String = "",
    positiveButtonLabel: String = "",
    negativeButtonLabel: String? = null,
    argument: Parcelable? = null,
) : DialogFragment() {

    /**
     * A recreation by the system calls the constructor with all defaults; every text is then
     * empty, this block is skipped, and the restored arguments are not overwritten.
     */
    init {
        // With an empty title, message and positive label, no Bundle is made at all, even when a
        // negative label or an argument was passed.
        if (title.isNotEmpty() || message.isNotEmpty() || positiveButtonLabel.isNotEmpty()) {
            arguments = bundleOf(
                KEY_TITLE to title,
                KEY_MESSAGE to message,
                KEY_POSITIVE to positiveButtonLabel,
                KEY_NEGATIVE to negativeButtonLabel,
                KEY_ARGUMENT to argument,
            )
        }
    }

    /**
     * Renames the Java setter to allowDismissClick(boolean), so it does not clash with the
     * explicit setAllowDismissClick below.
     */
    @set:JvmName("allowDismissClick")
    var allowDismissClick: Boolean = true

    /**
     * Same effect as assigning the property; the new value is used by the next click.
     */
    fun setAllowDismissClick(allow: Boolean) {
        allowDismissClick = allow
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDialogAlertBinding.inflate(inflater, container, false).apply {
            // With no arguments, an empty Bundle is read: every text view gets null text and the
            // negative button is hidden.
            val args = arguments ?: Bundle()
            tvTitle.text = args.getString(KEY_TITLE)
            tvDescription.text = args.getString(KEY_MESSAGE)
            tvPositiveButton.text = args.getString(KEY_POSITIVE)
            val negative = args.getString(KEY_NEGATIVE)
            // The negative button shows only when a label was stored; an empty string still shows
            // an empty button.
            tvNegativeButton.isVisible = negative != null
            tvNegativeButton.text = negative
            tvPositiveButton.setOnClickListener { invokeClick(DialogButtonType.POSITIVE) }
            tvNegativeButton.setOnClickListener { invokeClick(DialogButtonType.NEGATIVE) }
        }.root

    /**
     * Only the first non-null of target fragment, parent fragment and activity is checked. If that
     * one is not an AlertDialogClickListener, the click reaches no one, and the next candidate is
     * not tried.
     */
    open fun invokeClick(buttonType: DialogButtonType) {
        @Suppress("DEPRECATION")
        val listener = (targetFragment ?: parentFragment ?: activity) as? AlertDialogClickListener
        @Suppress("DEPRECATION")
        listener?.onDialogButtonClick(buttonType, arguments?.getParcelable(KEY_ARGUMENT))
        // Dismissal comes after the listener call, so the listener runs while the dialog is still
        // shown.
        if (allowDismissClick) dismiss()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive_button"
        private const val KEY_NEGATIVE = "negative_button"
        /**
         * These keys are written in init and read in onCreateView and invokeClick; the two sides
         * must agree.
         */
        private const val KEY_ARGUMENT = "extra"

        /**
         * Makes a dialog with no argument; subtitle becomes the message.
         */
        operator fun invoke(
            title: String,
            subtitle: String,
            positiveText: String,
            negativeText: String? = null,
        ) = AlertDialogFragment(title, subtitle, positiveText, negativeText)

        /**
         * Null texts become empty strings; if all three are null, the dialog gets no arguments and
         * shows blank texts.
         */
        operator fun invoke(
            headerText: String?,
            descriptionText: String?,
            positiveText: String?,
        ) = AlertDialogFragment(headerText.orEmpty(), descriptionText.orEmpty(), positiveText.orEmpty())
    }
}
