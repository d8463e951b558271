/*
 * Draws a dismissible alert: a shadowed, slightly rounded box filled with the theme's error color,
 * with the caller's content in a row followed by a white close icon. Tapping the icon calls
 * onCloseClick, and closeId is attached to the icon as an accessibility tag. A preview renders the
 * alert under AppTheme with a sample wrong-credentials message.
 */
package com.prinoza.android.tveapps.feature.login.widget

import androidx.annotation.IdRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

@Composable
fun AlertContainer(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    @IdRes closeId: Int = R.id.unknown,
    content: @Composable RowScope.() -> Unit
) {
    // Read during composition because applyAccessibilityTag needs a Context.
    val context = LocalContext.current

    // The caller's modifier is chained after the padding, so it acts inside the styled, padded box
    // instead of replacing its shadow, clip or background.
    Box(
        modifier = Modifier
            .shadow(2.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(color = MaterialTheme.colorScheme.error)
            .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 15.dp)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Content comes first and runs in RowScope, so its children can use weight to keep the
            // icon at the end. spacedBy puts 10dp between every pair of children, including before
            // the icon.
            content()
            // Only the icon is clickable, not the whole alert. closeId falls back to R.id.unknown
            // when the caller gives none.
            Icon(
                painter = painterResource(R.drawable.ic_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onCloseClick() }
                    .applyAccessibilityTag(closeId, context),
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
fun AlertContainerPreview() {
    AppTheme {
        AlertContainer(onCloseClick = {}) {
            Text(stringResource(R.string.wrong_email_or_password))
        }
    }
}
