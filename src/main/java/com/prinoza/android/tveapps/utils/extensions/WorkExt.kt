package com.prinoza.android.tveapps.utils.extensions

import androidx.work.Constraints

/** Builds WorkManager [Constraints] from the settings made in [block]. */
@Suppress("FunctionName")
fun ConstraintsBuilder(block: Constraints.Builder.() -> Unit): Constraints =
    Constraints.Builder().apply(block).build()
