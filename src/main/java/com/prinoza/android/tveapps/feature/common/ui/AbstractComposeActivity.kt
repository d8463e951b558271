package com.prinoza.android.tveapps.feature.common.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.koin.compose.KoinContext

/**
 * An activity whose content is [Content].
 */
abstract class AbstractComposeActivity : ComponentActivity() {

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What the content gets from Koin comes from the Koin that is started now.
        setContent { KoinContext { Content() } }
    }
}
