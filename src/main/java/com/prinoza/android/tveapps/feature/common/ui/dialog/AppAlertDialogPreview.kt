/*
 * Design-time preview that wraps the dialog demo in a Scaffold and passes the Scaffold's content
 * padding on to it.
 */
package com.prinoza.android.tveapps.feature.common.ui.dialog

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AppAlertDialogPreview() {
    Scaffold {
        AppAlertDialogPreviewContent(paddingValues = it)
    }
}
