/*
 * Draws an outlined Material button with a 1 dp white border, 2 dp corners and text in
 * TextStyles.regular14_100; a click goes straight to onClick.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles

/** A transparent button with a white border, the secondary choice beside a [FlatButton]. */
@Composable
fun BorderedButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // The caller's modifier is applied to the button itself, so any size or padding it sets shapes
    // the outline.
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(2.dp),
        border = BorderStroke(1.dp, Color.White),
    ) {
        Text(text = text, style = TextStyles.regular14_100)
    }
}
