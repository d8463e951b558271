/*
 * Produces the settings screen's state as two StateFlows: a list of row groups and a footer. At
 * creation it sends the load event, fills the footer in one coroutine and builds the rows in
 * another through refresh. buildSettings reads the config's brand, the current auth state and the
 * CCPA check each time it runs, so refresh must be called again for the rows to follow a sign-in
 * or sign-out. The developer-options tap count lives only in this view model and is read by
 * buildSettings.
 */
package com.prinoza.android.tveapps.feature.settings

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.feature.settings.BaseSettingsViewModel
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The settings screen: its rows in groups (account, app, help and legal) and its footer (version
 * and copyright). The TV-provider row of a TVE build opens the provider sign-in or, once a provider
 * is signed in, its profile. Tapping the version [DEV_OPTIONS_TAPS] times adds the developer
 * options row. The screen's load event is sent once a view model, as the other screens' are.
 */
class SettingsViewModel(
    private val getCopyrightTextUseCase: GetCopyrightTextUseCase,
    private val buildProvider: BuildProvider,
    private val logoutUseCase: LogoutUseCase,
    private val refreshEntitlementsUseCase: RefreshEntitlementsUseCase,
    private val observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
    private val applicationScope: CoroutineScope,
    private val ssoRepository: SSORepository,
    private val settingsRepository: SettingsRepository,
    private val isCcpaApplicableUseCase: IsCcpaApplicableUseCase,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val resProvider: ResProvider,
    private val analyticsManager: AnalyticsManager,
    private val saveTroubleshootingSessionUseCase: SaveTroubleshootingSessionUseCase,
    private val getTroubleshootingSessionUseCase: GetTroubleshootingSessionUseCase,
    private val getConfigUseCase: GetConfigUseCase,
) : BaseSettingsViewModel() {

    data class FooterState(val versionName: String?, val copyright: String?)

    private val _settingsList = MutableStateFlow<List<List<SettingItem>>>(emptyList())
    val settingsList: StateFlow<List<List<SettingItem>>> = _settingsList.asStateFlow()

    /**
     * Null until the footer coroutine finishes, so a collector can tell "not loaded" from loaded
     * values.
     */
    private val _footerState = MutableStateFlow<FooterState?>(null)
    val footerState: StateFlow<FooterState?> = _footerState.asStateFlow()

    /**
     * Counts version taps up to DEV_OPTIONS_TAPS. It is not stored anywhere, so a new view model
     * starts again at zero.
     */
    private var versionClicks = 0

    init {
        analyticsManager.sendEvent(Event.SettingsScreenLoad())
        viewModelScope.launch {
            _footerState.value = FooterState(
                versionName = resProvider.getString(R.string.app_version_name),
                copyright = getCopyrightTextUseCase(Unit).getSafeData(),
            )
        }
        refresh()
    }

    /** Builds the rows again from the config and the signed-in users. */
    fun refresh() {
        // Each call launches its own build, and the one that finishes last sets the rows.
        viewModelScope.launch { _settingsList.value = buildSettings() }
    }

    fun onVersionClick() {
        // Stops at the limit, so once developer options are on, further taps change nothing and
        // show no toast.
        if (versionClicks >= DEV_OPTIONS_TAPS) return
        versionClicks++
        val left = DEV_OPTIONS_TAPS - versionClicks
        if (left == 0) {
            showToast(resProvider.getString(R.string.settings_dev_options_on))
            refresh()
        } else if (left < DEV_OPTIONS_TAPS - 1) {
            showToast(resProvider.getString(R.string.settings_dev_options_taps_left, left))
        }
    }

    private suspend fun buildSettings(): List<List<SettingItem>> {
        // A failed config gives a null brand, which leaves out every URL and email row below.
        val brand = getConfigUseCase(Unit).getSafeData()?.brand
        val account = buildList {
            add(SettingItem.Profile)
            if (!buildProvider.isSVODBuild) {
                // first() takes the auth state once rather than observing it. A signed-in
                // AdobeUser gets the profile row, while any other user or a signed-out state gets
                // the login row.
                val user = (observeCurrentUserUseCase(Unit).first() as? AuthState.SignedIn)?.user
                add(if (user is AdobeUser) SettingItem.TVProviderProfile else SettingItem.TVProviderLogin)
            }
        }
        val app = buildList {
            add(SettingItem.DownloadOptions)
            add(SettingItem.Captions)
            add(SettingItem.Troubleshooting)
            if (versionClicks >= DEV_OPTIONS_TAPS) add(SettingItem.DevOptions)
        }
        val legal = buildList {
            brand?.faqURL?.let { add(SettingItem.Support(it)) }
            brand?.customerServiceEmail?.let { add(SettingItem.ContactUs(it)) }
            brand?.privacyPolicyURL?.let { add(SettingItem.PrivacyNotice(it)) }
            brand?.termsAndConditionsURL?.let { add(SettingItem.TermsOfUse(it)) }
            brand?.adchoicesURL?.let { add(SettingItem.AdChoices(it)) }
            brand?.nielsenTrackingOptOutURL?.let { add(SettingItem.Nielsen(it)) }
            // Only an explicit true adds the privacy manager row; a failure gives null and leaves
            // it out.
            if (isCcpaApplicableUseCase(Unit).getSafeData() == true) add(SettingItem.PrivacyManager())
            add(SettingItem.Acknowledgments)
        }
        // The outer list's order is account, app, then legal. Account always starts with Profile,
        // and Acknowledgments is always the legal group's last row.
        return listOf(account, app, legal)
    }

    private companion object {
        const val DEV_OPTIONS_TAPS = 7
    }
}
