/*
 * Holds fixed composable lambdas in one object so each is built once and then shared: a close
 * icon, and dialog calls given previewData and no-op callbacks.
 */
package com.prinoza.android.tveapps.feature.newsletter

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.prinoza.android.tveapps.R

object `ComposableSingletons$NewsletterDialogKt` {
    internal val lambda_1: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_close_black), contentDescription = stringResource(id = R.string.close)) }

    /**
     * The two SingUpDialog lambdas differ only in the third argument, false here and true below.
     */
    internal val lambda_2: @Composable () -> Unit = { SingUpDialog(previewData, { }, { false }, { }) }

    internal val lambda_3: @Composable () -> Unit = { SingUpDialog(previewData, { }, { true }, { }) }

    internal val lambda_4: @Composable () -> Unit = { MessageDialog(previewData, { }) }

    internal val lambda_5: @Composable () -> Unit = { MessageDialog(previewData, { }) }
}
