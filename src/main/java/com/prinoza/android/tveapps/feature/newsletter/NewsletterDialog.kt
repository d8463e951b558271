/*
 * Builds two Compose dialogs for a newsletter feature: a sign-up form that collects and checks an
 * email address, and a message dialog with a single acknowledgement button. Both place their
 * content inside a private shell that draws a white Surface in a Dialog, with a title row and an
 * optional close icon. Every dismissal path calls showDialog(false), so the caller owns visibility
 * and must stop composing the dialog when told. The sign-up form keeps the typed address and its
 * validity in remembered state, and the subscribe button reads both at click time.
 */
package com.prinoza.android.tveapps.feature.newsletter

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.tools.PixelCPreview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import com.prinoza.android.tveapps.utils.onScreenSize

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample data shared by the previews; only title, message and buttonText are given, so any other
 * Data field, such as showCloseIcon, keeps its default.
 */
internal val previewData: NewsletterFormDialog.Data = NewsletterFormDialog.Data(
    title = "ALONE",
    message = "Get updates on new episodes, sneak peeks, and more!",
    buttonText = "GOT IT",
)

/**
 * Shared shell for both dialogs; the title takes all width left by weight(1f), so the optional
 * close icon sits at the row's end at its own size.
 */
@Composable
private fun NewsletterDialog(
    title: String,
    showDialog: (Boolean) -> Unit,
    showCloseIcon: Boolean = true,
    content: @Composable (ColumnScope.() -> Unit)
) {
    // Dialog calls this on back press or outside tap; it is remembered per showDialog so the
    // lambda is not rebuilt on every recomposition.
    Dialog(
        onDismissRequest = remember(showDialog) { { showDialog(false) } }
    ) {
        Surface(
            modifier = Modifier.padding(16.dp),
            color = Color.White
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Title(title, Modifier.weight(1f).padding(start = 8.dp, end = 8.dp))
                    if (showCloseIcon) {
                        CloseButton(
                            modifier = Modifier,
                            setShowDialog = showDialog
                        )
                    }
                }
                // Runs the caller's children in the Column's scope, so they stack below the title
                // row.
                content()
            }
        }
    }
}

/**
 * Sign-up variant: the close icon is hidden, so the user leaves by back press, outside tap or a
 * successful subscribe. Null link handlers leave that link tappable but inert.
 */
@Composable
fun SingUpDialog(
    data: NewsletterFormDialog.Data,
    showDialog: (Boolean) -> Unit,
    isValidEmail: (email: String) -> Boolean,
    onSignUpClick: ((String) -> Unit)? = null,
    onPrivacyLinkClick: (() -> Unit)? = null,
    onTermsLinkClick: (() -> Unit)? = null,
    onContactLinkClick: (() -> Unit)? = null
) {
    // Starts as true so the error line stays invisible until the first failed submit; it is only
    // re-evaluated on the button press, not while typing.
    val isEmailValid = remember { mutableStateOf(true) }
    val email = remember { mutableStateOf("") }

    NewsletterDialog(
        title = data.title,
        showDialog = showDialog,
        showCloseIcon = false
    ) {
        Heading()

        InvalidEmail(isEmailValid.value)

        // Writes each keystroke into state, which recomposes the field with the new text.
        Email(email.value) {
            email.value = it
        }

        // The remember keys omit email because the lambda reads email.value when clicked, so it
        // always sees the latest text without being recreated.
        NewsletterButton(
            text = R.string.newsletter_dialog_subscribe_button,
            onClick = remember(isValidEmail, showDialog, onSignUpClick) {
                {
                    // Submit and close only when the entered address passes validation
                    isEmailValid.value = isValidEmail(email.value)
                    // A failed check only flips the flag, which turns the error text red; the
                    // dialog stays open and nothing is submitted.
                    if (isEmailValid.value) {
                        // The address is handed over before the close request, so the caller gets
                        // it even if closing tears the dialog down.
                        onSignUpClick?.invoke(email.value)
                        showDialog(false)
                    }
                }
            }
        )

        // The app name is formatted into the legal text resource.
        LegalInfo(stringResource(R.string.app_name))

        // persistentListOf yields an ImmutableList, a type the Compose compiler treats as stable.
        SetLinks(
            persistentListOf(
                Link(R.string.newsletter_dialog_privacy, onPrivacyLinkClick),
                Link(R.string.newsletter_dialog_terms, onTermsLinkClick),
                Link(R.string.newsletter_dialog_contact, onContactLinkClick),
            )
        )
    }
}

/**
 * Plain message variant; whether a close icon appears comes from data.showCloseIcon.
 */
@Composable
fun MessageDialog(
    data: NewsletterFormDialog.Data,
    showDialog: (Boolean) -> Unit,
    acceptClick: (() -> Unit)? = null
) {
    NewsletterDialog(
        data.title, showDialog, data.showCloseIcon
    ) {
        MessageInfo(data.message)
        NewsletterButton(
            text = data.buttonText,
            onClick = remember(showDialog, acceptClick) {
                {
                    // Closing is requested first and acceptClick runs afterwards, so the callback
                    // fires after the caller has been told to hide the dialog.
                    showDialog(false)
                    acceptClick?.invoke()
                }
            }
        )
    }
}

@Composable
private fun CloseButton(modifier: Modifier, setShowDialog: (Boolean) -> Unit) {
    IconButton(
        onClick = remember(setShowDialog) { { setShowDialog(false) } },
        modifier = modifier,
        content = {
            Icon(
                Icons.Default.Clear,
                tint = Color.Black,
                contentDescription = null
            )
        }
    )
}

/**
 * Formats the given title into a resource string and upper-cases the result, e.g. a title of
 * "ALONE" is inserted into the template before upper-casing.
 */
@Composable
private fun Title(title: String, modifier: Modifier) {
    Text(
        text = stringResource(
            R.string.newsletter_dialog_title,
            title
        ).uppercase(),
        modifier = modifier.padding(top = 4.dp),
        style = TextStyles.b1Bold.copy(color = Color.Black, fontSize = onScreenSize({ 18.sp }))
    )
}

@Composable
private fun Heading() {
    Text(
        text = stringResource(R.string.newsletter_dialog_heading),
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        style = TextStyles.b1Regular.copy(color = Color.Black, fontSize = onScreenSize({ 14.sp }))
    )
}

/**
 * Always composed; when the address is valid the text is transparent rather than removed, so the
 * layout keeps its height and nothing shifts when the error appears.
 */
@Composable
private fun InvalidEmail(isEmailValid: Boolean) {
    Text(
        text = stringResource(R.string.newsletter_dialog_invalid_email_address),
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .background(Color.White),
        color = if (isEmailValid) Color.Transparent else colorResource(id = android.R.color.holo_red_light),
        fontSize = 10.sp
    )
}

/**
 * Single-line field with an email keyboard; the container is white in focused, unfocused and
 * disabled states so it matches the dialog surface.
 */
@Composable
private fun Email(email: String, onValueChange: (email: String) -> Unit) {
    TextField(
        value = email,
        onValueChange = remember(onValueChange) { { onValueChange(it) } },
        modifier = Modifier
            .background(Color.White)
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            disabledContainerColor = Color.White
        )
    )
}

@Composable
private fun LegalInfo(brand: String) {
    Text(
        text = stringResource(R.string.newsletter_dialog_legal_info, brand),
        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
        style = TextStyles.b1Regular.copy(
            color = Color.Black.copy(alpha = 0.65f),
            fontSize = onScreenSize({ 10.sp })
        )
    )
}

/**
 * Shows the message as given, without a resource lookup or case change.
 */
@Composable
private fun MessageInfo(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        style = TextStyles.b1Regular.copy(color = Color.Black, fontSize = onScreenSize({ 14.sp }))
    )
}

@Composable
private fun SetLinks(links: ImmutableList<Link>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        links.forEach {
            SetLink(it.text, it.onClick)
        }
    }
}

/**
 * text is a string resource id shown upper-cased and underlined; the handler given to clickable
 * calls onClick only when it is non-null.
 */
@Composable
private fun SetLink(text: Int, onClick: (() -> Unit)?) {
    Text(
        text = stringResource(text).uppercase(),
        modifier = Modifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp)
            .clickable(onClick = remember(onClick) { { onClick?.invoke() } }),
        style = TextStyles.b1Regular.copy(
            color = Color.Black.copy(alpha = 0.65f),
            fontSize = onScreenSize({ 10.sp })
        ),
        textDecoration = TextDecoration.Underline
    )
}

/**
 * Resource-id overload; it resolves the string and delegates to the String version.
 */
@Composable
private fun NewsletterButton(
    @StringRes text: Int,
    onClick: () -> Unit
) {
    NewsletterButton(stringResource(text), onClick)
}

@Composable
private fun NewsletterButton(
    text: String,
    onClick: () -> Unit
) {
    // The container colour is transparent so the gradient drawn by the background modifier shows
    // through; the background and the 1 dp border share the same 2 dp rounded shape.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        colorResource(id = R.color.gradient_start),
                        colorResource(id = R.color.gradient_end),
                    )
                ),
                shape = RoundedCornerShape(2.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray50),
                shape = RoundedCornerShape(2.dp)
            ),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    ) {
        // The label is upper-cased here, so callers may pass mixed-case text.
        Text(text.uppercase())
    }
}

/**
 * Previews pass a validator that accepts every address and a no-op showDialog, so the dialog never
 * closes in the preview.
 */
@Composable
@Pixel4Preview
private fun PhoneSignUpViewPreview() {
    AppTheme {
        SingUpDialog(
            data = previewData,
            showDialog = {},
            isValidEmail = { true }
        )
    }
}

@Composable
@PixelCPreview
private fun TabletSignUpViewPreview() {
    AppTheme {
        SingUpDialog(
            data = previewData,
            showDialog = {},
            isValidEmail = { true }
        )
    }
}

@Composable
@Pixel4Preview
private fun PhoneMessageViewPreview() {
    AppTheme {
        MessageDialog(
            data = previewData,
            showDialog = {}
        )
    }
}

@Composable
@PixelCPreview
private fun TabletMessageViewPreview() {
    AppTheme {
        MessageDialog(
            data = previewData,
            showDialog = {}
        )
    }
}
