/*
 * Draws the fixed "Show Dialog" label; as a RowScope extension it can only be called inside row
 * content such as a Button body.
 */
package com.prinoza.android.tveapps.feature.common.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.AppAlertDialogButtonText() {
    Text("Show Dialog")
}
