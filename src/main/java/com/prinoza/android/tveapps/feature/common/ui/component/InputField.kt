/*
 * Draws a single-line text field whose label rests on the text line and animates up and smaller
 * once the field is focused or holds text, with an underline, an optional hint below it, and a
 * trailing clear icon or show/hide password link. InputField keeps the typed text, focus and
 * password visibility as its own state and drives four transitions from them. It passes the
 * resulting values into TextDecorationBox, which holds no state and only lays them out. Edits go
 * back to the caller through onTextChange, which also fires on focus loss, on Done and on clear.
 * The previews at the end render the main combinations of text, label, hint, error and password.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

/**
 * Milliseconds for each tween below; the label color transition passes no spec, so it runs with
 * the default animation.
 */
private const val animationDuration = 150
private val errorColor = Color(0xFFFE1439)
private val labelColor = Color(0xFF828282)

/**
 * Top padding in dp of the resting label; it equals the 19 dp top padding of the text row in
 * TextDecorationBox, so the resting label sits on the text line like a placeholder.
 */
private const val labelPaddingText = 19f

@Composable
fun InputField(
    modifier: Modifier = Modifier,
    text: String = "",
    label: String = "",
    hint: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    isError: Boolean = false,
    onTextChange: (String) -> Unit
) {
    // remember has no key, so text is read only on first composition; later values of the text
    // argument do not replace what the field holds.
    var input by remember { mutableStateOf(text) }
    var hasFocus by remember { mutableStateOf(false) }

    var showPassword by remember { mutableStateOf(false) }

    // Example: empty and unfocused gives false, so the label rests at 19 dp and 14 sp; focusing or
    // typing one character flips it to true, giving 0 dp and 12 sp.
    val displayLabelAtTop = hasFocus || input.isNotEmpty()

    val inputState = updateTransition(targetState = displayLabelAtTop, label = "TextFieldInputState")
    // Keyed on focus alone, so the shadow rises only while focused, even when text keeps the label
    // at the top.
    val shadow = updateTransition(targetState = hasFocus, label = "ShadowState")

    val labelPadding by inputState.animateFloat(label = "LabelProgress",
        transitionSpec = { tween(durationMillis = animationDuration) }) { isSelected ->
        if (isSelected) 0f else labelPaddingText
    }
    val labelSize by inputState.animateFloat(label = "LabelSizeProgress",
        transitionSpec = { tween(durationMillis = animationDuration) }) { isSelected ->
        if (isSelected) 12f else 14f
    }
    // This local shadows the file-level labelColor, which is why the grey below is written with
    // its full package path.
    val labelColor by inputState.animateColor(label = "LabelColor") { isSelected ->
        if (isSelected) {
            // Red only when isError is set, the text argument (not the typed input) is non-blank,
            // and the field is unfocused; a focused field shows grey even in error.
            if (isError && text.isNotBlank() && !hasFocus) {
                errorColor
            } else {
                com.prinoza.android.tveapps.feature.common.ui.component.labelColor
            }
        } else {
            Color.Black
        }
    }
    // Elevation in dp, animated between 4 when unfocused and 8 when focused.
    val backgroundShadow by shadow.animateFloat(label = "ElevationProgress",
        transitionSpec = { tween(durationMillis = animationDuration) }) { isSelected ->
        if (isSelected) 8f else 4f
    }

    // The controller can be null, so hiding the keyboard on Done uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The caller's modifier is chained after the shadow, clip, white background, padding and
    // minimum size, so its own size or padding applies inside the 20 by 4 dp padding, not around
    // the card.
    Box(
        modifier = Modifier
            .shadow(elevation = backgroundShadow.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .defaultMinSize(minWidth = 335.dp, minHeight = 68.dp)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // On Done, focus is cleared first, which also reaches the focus-loss report below, then
        // onTextChange runs and the keyboard hides, so the caller may get the same text twice; on
        // Next, focus moves to the next focusable.
        BasicTextField(
            value = input,
            onValueChange = {
                input = it
                onTextChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Focus drives the label, color and shadow transitions above through this
                    // single flag.
                    hasFocus = it.hasFocus
                    if (!it.hasFocus) {
                        // Reports the current text again when focus leaves, so the caller sees the
                        // final value even if no edit happened since the last call.
                        onTextChange(input)
                    }
                },
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onTextChange(input)
                    keyboardController?.hide()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            ),
            singleLine = true,
            visualTransformation = if (keyboardType == KeyboardType.Password && !showPassword) PasswordVisualTransformation() else VisualTransformation.None,
            cursorBrush = SolidColor(colorResource(id = R.color.primary)),
            decorationBox = { innerTextField ->
                TextDecorationBox(
                    label = label,
                    hint = hint,
                    isError = isError,
                    showPassword = showPassword,
                    keyboardType = keyboardType,
                    hasText = input.isNotEmpty(),
                    innerTextField = innerTextField,
                    labelSizeProgress = labelSize,
                    labelColorProgress = labelColor,
                    labelProgress = labelPadding,
                    onClearClick = {
                        input = ""
                        onTextChange(input)
                    },
                    onTogglePasswordVisibilityClick = { showPassword = !showPassword },
                    hasFocus = hasFocus
                )
            },
        )
    }
}

/**
 * Receives already animated values and positions three blocks only by fixed top offsets: the label
 * at labelProgress (0 to 19 dp), the text row at 19 dp, and the divider at 36 dp plus its own 4 dp
 * padding.
 */
@Composable
private fun TextDecorationBox(
    label: String,
    hint: String,
    isError: Boolean,
    showPassword: Boolean,
    keyboardType: KeyboardType,
    hasText: Boolean,
    innerTextField: @Composable () -> Unit,
    labelSizeProgress: Float,
    labelColorProgress: Color,
    labelProgress: Float,
    onClearClick: () -> Unit,
    onTogglePasswordVisibilityClick: () -> Unit,
    hasFocus: Boolean,
) {
    // Label.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Top padding and font size change together, so the label moves up and shrinks within the
        // same 150 ms.
        Text(
            modifier = Modifier.padding(top = labelProgress.dp),
            text = label,
            style = TextStyle(
                color = labelColorProgress,
                fontSize = labelSizeProgress.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalTextStyle.current.fontFamily
            )
        )
    }

    // Divider.
    Box(
        modifier = Modifier.padding(top = 36.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Black 1 dp underline drawn at a fixed offset, whatever the focus or error state.
            Divider(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                thickness = 1.dp,
                color = Color.Black
            )

            // Hint
            if (hint.isNotEmpty()) {
                // The hint turns red whenever isError is set, without the non-blank and unfocused
                // checks the label uses; labelColor here is the file-level grey, since no local
                // shadows it.
                Text(
                    text = hint,
                    style = TextStyle(
                        color = if (isError) errorColor else labelColor,
                        fontSize = 12.sp,
                        fontFamily = LocalTextStyle.current.fontFamily
                    )
                )
            }
        }
    }

    // Input field.
    Box(
        modifier = Modifier
            .height(62.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Padded 19 dp from the top of a 62 dp box; the text takes the remaining width through
        // weight(1f), so a long entry cannot push the trailing control out of view.
        Row(
            modifier = Modifier.padding(top = 19.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                innerTextField()
            }

            // Password fields always get the show/hide link and never the clear icon, even when
            // they hold text.
            if (keyboardType == KeyboardType.Password) {
                // The string switches with showPassword, and clicking flips that state in
                // InputField, which in turn removes or restores the password masking.
                Text(
                    text = stringResource(
                        id =
                        if (showPassword) R.string.hide_password else R.string.show_password
                    ),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable(onClick = onTogglePasswordVisibilityClick),
                    style = TextStyle(
                        textDecoration = TextDecoration.Underline,
                        fontFamily = LocalTextStyle.current.fontFamily
                    )
                )
            } else if (hasText) {
                // Shown only while input is non-empty; clicking sets input to an empty string and
                // reports it, which also lets the label drop back if the field is unfocused.
                Icon(
                    modifier = Modifier.clickable(onClick = onClearClick),
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * No text, label or hint, so only the empty card with its underline and resting shadow is drawn.
 */
@Preview
@Composable
fun InputFieldPreviewEmpty() {
    AppTheme {
        InputField(
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithText() {
    AppTheme {
        // Non-empty text puts the label at the top from the first frame without focus, and the
        // clear icon is visible.
        InputField(
            text = "InputFieldPreviewWithText",
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithLabel() {
    AppTheme {
        InputField(
            label = "InputFieldPreviewWithLabel",
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithHintAndLabel() {
    AppTheme {
        InputField(
            text = "InputFieldPreviewWithHintAndLabel",
            label = "InputFieldPreviewWithHintAndLabel",
            hint = "InputFieldPreviewWithHintAndLabel",
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithHintAndLabelAndText() {
    AppTheme {
        InputField(
            text = "InputFieldPreviewWithHintAndLabelAndText",
            label = "InputFieldPreviewWithHintAndLabelAndText",
            hint = "InputFieldPreviewWithHintAndLabelAndText",
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithHintAndLabelAndTextError() {
    AppTheme {
        // isError with non-blank text and no focus: the label sits at the top in red and the hint
        // is red as well.
        InputField(
            text = "InputFieldPreviewWithHintAndLabelAndTextError",
            label = "InputFieldPreviewWithHintAndLabelAndTextError",
            hint = "InputFieldPreviewWithHintAndLabelAndTextError",
            isError = true,
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewWithHintAndLabelError() {
    AppTheme {
        // No text, so the label stays at rest in black despite isError; only the hint turns red.
        InputField(
            label = "InputFieldPreviewWithHintAndLabelWithError",
            hint = "InputFieldPreviewWithHintAndLabelWithError",
            isError = true,
            onTextChange = {}
        )
    }
}

@Preview
@Composable
fun InputFieldPreviewPasswordWithHintAndLabel() {
    AppTheme {
        // Password keyboard type: any typed text is masked, and the trailing link shows the
        // show_password string until it is clicked.
        InputField(
            label = "InputFieldPreviewPasswordWithHintAndLabel",
            hint = "InputFieldPreviewPasswordWithHintAndLabel",
            keyboardType = KeyboardType.Password,
            onTextChange = {}
        )
    }
}
