/*
 * Suspending Activity extension that only delegates to the restartApp extension.
 */
package com.prinoza.android.tveapps.feature.settings.devoptions

import android.app.Activity
import com.prinoza.android.tveapps.utils.extensions.restartApp

internal suspend fun Activity.restartAppAction() = restartApp()
