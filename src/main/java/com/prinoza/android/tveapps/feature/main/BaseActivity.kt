/*
 * Gives activities a shared restore check: onSaveInstanceState puts a true flag in the bundle and
 * onCreate reads it back. The check therefore runs only when the activity is recreated from saved
 * state, never on a fresh launch, where the bundle is null.
 */
package com.prinoza.android.tveapps.feature.main

import android.content.Intent
import android.os.Bundle
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity constructor(contentLayoutId: Int = 0) : ScopeActivity(contentLayoutId) {
    private val syncViewModel by viewModel<SyncViewModel>()
    private val buildProvider by inject<BuildProvider>()

    companion object {
        private const val KEY_RESTORE = "restore_app"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restored from a saved state without a config (and not an SVOD build),
        // restart the app from MainActivity.
        if ((savedInstanceState != null) && savedInstanceState.getBoolean(KEY_RESTORE)) {
            if (!syncViewModel.isConfigPresent() && !buildProvider.isSVODBuild()) {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK removes this activity and every other one in the task, so
                // MainActivity is left as the only one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RESTORE, true)
    }
}
