package com.prinoza.android.tveapps.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectWithLifecycle

/** The flow's value as Compose state, collected while the lifecycle is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> = collectWithLifecycle()
