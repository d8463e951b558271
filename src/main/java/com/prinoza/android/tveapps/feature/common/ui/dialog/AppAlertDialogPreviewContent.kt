/*
 * Toggles AppAlertDialog with remembered Boolean state: the button sets it true, and either dialog
 * callback sets it false, which removes the dialog on the next recomposition.
 */
package com.prinoza.android.tveapps.feature.common.ui.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun AppAlertDialogPreviewContent(paddingValues: PaddingValues) {
    var showDialog by remember {
        // Starts true, so the preview shows the dialog at once without a click.
        mutableStateOf(true)
    }
    Button(onClick = { showDialog = true }) {
        AppAlertDialogButtonText()
    }

    if(showDialog){
        AppAlertDialog(title = "Title", message = "Message", onPositiveClick = {showDialog = false}, onDismissRequest = {showDialog = false})
    }
}
