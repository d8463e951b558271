/*
 * Shows a fixed-size modal confirmation dialog with a title, a message and a row of two text
 * buttons, cancel then confirm, aligned to the right. The caller supplies all text and both
 * callbacks. The dialog keeps no state, so it only closes when the caller stops composing it after
 * a callback runs. Pressing back or tapping outside calls the same handler as the cancel button. A
 * preview renders it inside the app theme with sample sign-out wording.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

/**
 * Used both as the column's side padding and as the top gap above the title and the message, so
 * all edges line up.
 */
private val contentPadding = 20.dp

@Suppress("LongMethod")
@Composable
fun AppAlertDialog(
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    title: String,
    message: String,
    confirmButtonText: String,
    cancelButtonText: String
) {
    Dialog(
        onDismissRequest = onCancelClick
    ) {
        // Read inside the Dialog content because applyAccessibilityTag needs a context alongside
        // each resource id.
        val context = LocalContext.current
        // The box has a fixed size of 280 by 182 dp and does not wrap its content. Clip comes
        // before background so the white fill gets the rounded corners.
        Box(
            modifier = Modifier
                .size(width = 280.dp, height = 182.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = contentPadding)
            ) {
                // Each element gets a fixed resource id through applyAccessibilityTag, and the ids
                // stay the same whatever text is passed in.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = contentPadding)
                        .applyAccessibilityTag(id = R.id.confirm_sign_out_title, context = context),
                    style = TextStyles.b1SemiBold.copy(color = Color.Black)
                )
                // weight(1f) gives the message all the height left after the title and the button
                // row, which pushes the buttons to the bottom of the box.
                Text(
                    text = message,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .padding(top = contentPadding)
                        .applyAccessibilityTag(id = R.id.confirm_sign_out_subtitle, context = context),
                    style = TextStyles.b1Regular.copy(color = Color.Black)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shares onCancelClick with onDismissRequest, so cancelling and dismissing
                    // behave the same way.
                    TextButton(
                        onClick = onCancelClick,
                        modifier = Modifier
                            .applyAccessibilityTag(id = R.id.confirm_sign_out_no, context = context)
                    ) {
                        Text(text = cancelButtonText)
                    }
                    TextButton(
                        onClick = onConfirmClick,
                        modifier = Modifier
                            .applyAccessibilityTag(id = R.id.confirm_sign_out_yes, context = context)
                    ) {
                        Text(text = confirmButtonText)
                    }
                }
            }
        }
    }
}

/**
 * Passes empty callbacks, so tapping a button in the preview does nothing and the dialog stays
 * shown.
 */
@Pixel4Preview
@Composable
private fun AppAlertDialogPreview() {
    AppTheme {
        AppAlertDialog(
            onConfirmClick = { },
            onCancelClick = { },
            title = "Are you sure you want to sign out?",
            message = "You’ll be logged out from all apps on all of your devices.",
            confirmButtonText = "YES, SIGN OUT",
            cancelButtonText = "NO"
        )
    }
}
