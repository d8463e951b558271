/*
 * Hosts the main screen and routes incoming intents. A roadblock launch goes straight to the auth
 * screen; other launch and new intents are passed to the shared view model as deeplinks, and
 * Branch session events are sent to analytics. Update checks and activity results go to one update
 * helper, which MainActivityProvider exposes along with the policy manager and support. While a
 * cast session exists, the volume keys control cast volume.
 */
package com.prinoza.android.tveapps.feature.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.core.data.repository.support.Support
import com.prinoza.android.tveapps.core.data.repository.support.SupportProvider
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.feature.updata.InAppUpdateHelper
import com.prinoza.android.tveapps.utils.ScreenQualifier
import com.prinoza.android.tveapps.utils.ScreenUtils
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity :
    BaseActivity(R.layout.activity_main),
    MainActivityProvider {

    private val viewModel by viewModel<SharedViewModel>()
    private val paramsProvider: AnalyticsParamsProvider by inject()
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Created on first use; the same instance is later returned by provideUpdateHelper.
     */
    private val inAppUpdateHelper by lazy { InAppUpdateHelper(this, false) }
    private val castManager: CastManager by inject()
    /**
     * Both receive this activity as a Koin parameter, and the policy manager is disposed in
     * onCloseScope.
     */
    private val policyManager: PolicyManager by inject { parametersOf(this) }
    private val supportProvider: SupportProvider by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and the splash screen are set before super.onCreate, which
        // installSplashScreen requires.
        forcePortraitOrientationForMobile()
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // For a roadblock launch, this only navigates to the auth screen and removes the extra
        // from this intent, so deeplink handling and analytics setup are skipped.
        if (intent.getBooleanExtra(KEY_ROADBLOCK, false)) {
            findRootNavController()?.navigate(NavGraphRootDirections.actionToAuthFragment())
            intent.removeExtra(KEY_ROADBLOCK)
            return
        }
        viewModel.addDeeplink(intent)
        analyticsManager.setup(listOf(paramsProvider.getBranchParams()))
    }

    override fun onResume() {
        super.onResume()
        inAppUpdateHelper.checkIfUpdateDownloaded()
    }

    override fun onStart() {
        super.onStart()
        analyticsManager.sendEvent(Event.BranchInitSession(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent is handed over as a deeplink, just as the launch intent is in onCreate.
        viewModel.addDeeplink(intent)
        analyticsManager.sendEvent(Event.BranchOnNewIntent(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded, whatever its request code.
        inAppUpdateHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCloseScope() {
        super.onCloseScope()
        policyManager.dispose()
    }

    override fun provideUpdateHelper(): InAppUpdateHelper = inAppUpdateHelper

    override fun providePolicyManager(): PolicyManager = policyManager

    override suspend fun provideSupport(): Support = supportProvider.provideSupport()

    private fun forcePortraitOrientationForMobile() {
        // Only SW600 screens keep free rotation; any other qualifier, such as a phone, is locked
        // to portrait.
        if (ScreenUtils.getScreenQualifier(baseContext) != ScreenQualifier.SW600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Override volume keys to adjust Cast session volume
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // With a cast session, volume up and down return true for both press and release, but only
        // the press changes cast volume, so one tap moves it one step. Other keys, and all keys
        // when there is no session, use the default dispatch.
        return if (castManager.castSession != null) {
            val action = event?.action
            when (event?.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    if (action == KeyEvent.ACTION_DOWN) castManager.increaseCastVolume()
                    true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (action == KeyEvent.ACTION_DOWN) castManager.decreaseCastVolume()
                    true
                }
                else -> super.dispatchKeyEvent(event)
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    companion object {
        private const val KEY_ROADBLOCK = "roadblock"
        /**
         * Clears the current task and starts this activity fresh with the roadblock flag, which
         * onCreate turns into navigation to the auth screen.
         */
        fun getRoadblockIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(KEY_ROADBLOCK, true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
