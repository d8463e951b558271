/*
 * Shows an alert message whose second part is a bold, underlined white link that calls
 * onSignUpClick. The text is built as an annotated string with a "click" annotation around that
 * part. ClickableText passes each tap's character offset to a handler that acts only when the
 * offset lies inside the annotation.
 */
package com.prinoza.android.tveapps.feature.login.widget

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.styles.SVODLoginTextStyles

@Composable
fun SignUpAlertText(
    modifier: Modifier = Modifier,
    onSignUpClick: () -> Unit
) {
    val text = buildAnnotatedString {
        // The added space keeps the two string resources from running together.
        append(
            stringResource(id = R.string.error_email_not_in_system_part_1) + " "
        )
        // The lookup in onTextClick uses the same "click" tag, so both must change together.
        pushStringAnnotation("click", "click")
        withStyle(
            style = SpanStyle(
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.error_email_not_in_system_part_2))
        }
        // Ends the annotated range right after the second part.
        pop()
    }
    // Rebuilt only when the text or callback changes. A tap inside part 1 finds no annotation at
    // its offset and is ignored. A tap inside part 2 finds one and calls onSignUpClick.
    val onTextClick: (Int) -> Unit = remember(text, onSignUpClick) {
        { offset ->
            text.getStringAnnotations("click", offset, offset)
                .firstOrNull()
                ?.let { onSignUpClick() }
        }
    }

    ClickableText(
        text = text,
        modifier = modifier,
        style = SVODLoginTextStyles.AlertText,
        onClick = onTextClick
    )
}
