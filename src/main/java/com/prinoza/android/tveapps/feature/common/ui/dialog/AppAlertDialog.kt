/*
 * Shows a modal alert dialog with a title, a message and one or two text buttons, built on
 * Material3's BasicAlertDialog with a white, rounded card as its content. The caller passes click
 * callbacks. A tap outside or a back press goes to onDismissRequest, which does nothing by
 * default. The second button appears only when onNegativeClick is non-null. Each text and button
 * is tagged through applyAccessibilityTag, which needs the current Context.
 */
package com.prinoza.android.tveapps.feature.common.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppAlertDialog(
    title: String,
    message: String,
    onPositiveClick: () -> Unit,
    positiveButtonText: String = "OK",
    negativeButtonText: String = "Cancel",
    onDismissRequest: () -> Unit = {},
    onNegativeClick: (() -> Unit)? = null
) {
    // Read once here and shared by all four accessibility tag calls below.
    val context = LocalContext.current
    // Neither a button click nor a dismiss request closes the dialog on its own; it stays on
    // screen as long as the caller keeps calling AppAlertDialog.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                modifier = Modifier
                    .heightIn(
                        min = 182.dp
                    )
                    .widthIn(min = 280.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .padding(start = 20.dp, top = 20.dp, bottom = 0.dp, end = 20.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and message are grouped so that SpaceBetween in the outer Column pushes
                // the button row to the bottom when the 182dp minimum height exceeds the content
                // height.
                Column(
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.applyAccessibilityTag(R.id.confirm_sign_out_title, context),
                        style = TextStyles.b1SemiBold.copy(color = Color.Black),
                    )
                    Text(
                        text = message,
                        modifier = Modifier
                            .padding(top = 20.dp, bottom = 0.dp, end = 0.dp, start = 0.dp)
                            .applyAccessibilityTag(R.id.confirm_sign_out_subtitle, context),
                        style = TextStyles.b1Regular.copy(color = Color.Black)
                    )
                }

                // With Arrangement.End both buttons hug the right edge, and the positive button
                // comes first, so it sits to the left of the negative one.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top

                ) {
                    TextButton(
                        onClick = onPositiveClick,
                        modifier = Modifier.applyAccessibilityTag(R.id.confirm_sign_out_yes, context)
                    ) {
                        Text(text = positiveButtonText)
                    }
                    // When no negative callback is passed, only the positive button is drawn and
                    // negativeButtonText is ignored.
                    onNegativeClick?.let {
                        TextButton(
                            onClick = it,
                            modifier = Modifier.applyAccessibilityTag(R.id.confirm_sign_out_no, context)
                        ) {
                            Text(text = negativeButtonText)
                        }
                    }
                }

            }
        }
    )
}

@Pixel4Preview
@Composable
private fun AppAlertDialogSignOutPreview() {
    AppTheme {
        // Passing both callbacks shows the two-button layout.
        AppAlertDialog(
            title = "Confirm Signout",
            message = "Are you sure you want to sign out?",
            positiveButtonText = "Yes",
            negativeButtonText = "No",
            onPositiveClick = { },
            onNegativeClick = { },
        )
    }
}
