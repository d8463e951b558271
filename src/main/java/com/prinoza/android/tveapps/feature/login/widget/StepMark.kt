/*
 * Draws one 30 by 5 dp bar for a step indicator, filled with the primary color when it marks the
 * current step and gray otherwise.
 */
package com.prinoza.android.tveapps.feature.login.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.Colors

@Composable
fun StepMark(
    isCurrent: Boolean = true
) {
    Box(
        modifier = Modifier
            .size(30.dp, 5.dp)
            .background(
                color = if (isCurrent) {
                    colorResource(R.color.primary)
                } else {
                    Colors.gray25
                },
            )
    )
}
