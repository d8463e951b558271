/*
 * Hosts the newsletter dialogs as Compose content inside a classic view. shownData and isOpen are
 * Compose state, so setData, show and dismiss cause Content to recompose. The click callbacks are
 * plain fields that Content reads when it composes, so they should be set before show(). Content
 * decides between the sign-up form and the message dialog on each composition, and a dialog closes
 * itself by writing false back to isOpen through showDialog.
 */
package com.prinoza.android.tveapps.feature.newsletter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.core.utils.Regexes
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

/**
 * The newsletter dialog of the detail screens, placed in their layout. With a sign-up callback set
 * it shows the sign-up form (SingUpDialog), otherwise the message dialog (MessageDialog); nothing
 * shows until show() is called.
 */
class NewsletterFormDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * The text shown in either dialog; message and buttonText default to empty strings, and
     * showCloseIcon defaults to true.
     */
    data class Data(
        val title: String,
        val message: String = "",
        val buttonText: String = "",
        val showCloseIcon: Boolean = true,
    )

    /**
     * While this is null, Content draws nothing even after show().
     */
    private var shownData by mutableStateOf<Data?>(null)
    /**
     * Set by show(), dismiss() and the dialogs through showDialog; every write recomposes Content.
     */
    private var isOpen by mutableStateOf(false)
    /**
     * Not Compose state, so setting it while a dialog is open does not by itself switch the form
     * until something else triggers a recomposition.
     */
    private var onSignUpClick: ((String) -> Unit)? = null
    private var onPrivacyLinkClick: (() -> Unit)? = null
    private var onTermsLinkClick: (() -> Unit)? = null
    private var onContactLinkClick: (() -> Unit)? = null
    private var acceptClick: (() -> Unit)? = null

    /**
     * Can be called while a dialog is open; because shownData is state, the open dialog recomposes
     * with the new text.
     */
    fun setData(data: Data) {
        shownData = data
    }

    /**
     * Setting this callback is what makes Content show the sign-up form instead of the message
     * dialog.
     */
    fun setOnSignUpClick(onClick: (String) -> Unit) {
        onSignUpClick = onClick
    }

    fun setOnPrivacyLinkClick(onClick: () -> Unit) {
        onPrivacyLinkClick = onClick
    }

    fun setOnTermsLinkClick(onClick: () -> Unit) {
        onTermsLinkClick = onClick
    }

    fun setOnContactLinkClick(onClick: () -> Unit) {
        onContactLinkClick = onClick
    }

    fun setAcceptClick(onClick: () -> Unit) {
        acceptClick = onClick
    }

    /**
     * Only opens the dialog; nothing appears until setData has also supplied data.
     */
    fun show() {
        isOpen = true
    }

    fun dismiss() {
        isOpen = false
    }

    @Composable
    override fun Content() = AppTheme {
        val current = shownData
        // Both the open flag and data are required before anything is drawn.
        if (!isOpen || current == null) return@AppTheme
        // The dialogs report closing by passing false, which clears isOpen and removes them from
        // the composition.
        val showDialog: (Boolean) -> Unit = { isOpen = it }
        if (onSignUpClick != null) {
            // The email is valid only when the whole input matches Regexes.EMAIL_REGEX, because
            // matches tests the entire string rather than searching inside it.
            SingUpDialog(
                data = current,
                showDialog = showDialog,
                isValidEmail = { Regexes.EMAIL_REGEX.matches(it) },
                onSignUpClick = onSignUpClick,
                onPrivacyLinkClick = onPrivacyLinkClick,
                onTermsLinkClick = onTermsLinkClick,
                onContactLinkClick = onContactLinkClick,
            )
        } else {
            // Used whenever no sign-up callback is set; acceptClick may still be null here.
            MessageDialog(data = current, showDialog = showDialog, acceptClick = acceptClick)
        }
    }
}
