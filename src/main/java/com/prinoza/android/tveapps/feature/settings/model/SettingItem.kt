/*
 * Describes every row of the settings screens as one closed hierarchy, so a `when` over
 * SettingItem can cover each row kind without an else branch. Rows with no state of their own are
 * objects. The three toggle rows are classes that share ToggleSettingsItem and differ only in
 * their checked state. Rows that open a page or a mail draft are classes because each takes its
 * address when it is built. Every row passes a string resource and a view id up to the base class,
 * and the screen reads both from there.
 */
package com.prinoza.android.tveapps.feature.settings.model

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.prinoza.android.tveapps.R

/**
 * A row of the settings screens: its title, its accessibility id and, for a toggle, the id of its
 * switch and its state. Web-page rows carry the address they open.
 */
sealed class SettingItem(@StringRes val titleRes: Int, @IdRes val id: Int) {

    /**
     * Sealed, so only the three nested toggle classes extend it. isChecked is a var, so a row
     * already in a list can be flipped in place instead of being rebuilt.
     */
    sealed class ToggleSettingsItem(
        @StringRes titleRes: Int,
        @IdRes id: Int,
        @IdRes val toggleId: Int,
        var isChecked: Boolean,
    ) : SettingItem(titleRes, id)

    /**
     * Each toggle subclass fixes its title, row id and switch id, so only isChecked changes from
     * one instance to the next.
     */
    class StreamVideoOverWifi(isChecked: Boolean) :
        ToggleSettingsItem(R.string.setting_stream_video_over_wifi, R.id.setting_stream_video_over_wifi, R.id.setting_stream_video_over_wifi_toggle, isChecked)

    class DownloadVideoOverWifi(isChecked: Boolean) :
        ToggleSettingsItem(R.string.setting_download_video_over_wifi, R.id.setting_download_video_over_wifi, R.id.setting_download_video_over_wifi_toggle, isChecked)

    class AlwaysUseDownloadVersion(isChecked: Boolean) :
        ToggleSettingsItem(R.string.setting_always_use_download_version, R.id.setting_always_use_download_version, R.id.setting_always_use_download_version_toggle, isChecked)

    object Profile : SettingItem(R.string.setting_profile, R.id.setting_profile)
    /**
     * TVProviderLogin and TVProviderProfile share R.id.setting_tv_provider, so the view id alone
     * cannot tell them apart; check the type instead.
     */
    object TVProviderLogin : SettingItem(R.string.setting_tv_provider_login, R.id.setting_tv_provider)
    object TVProviderProfile : SettingItem(R.string.setting_tv_provider_profile, R.id.setting_tv_provider)
    object DownloadOptions : SettingItem(R.string.setting_download_options, R.id.setting_download_options)
    object Captions : SettingItem(R.string.setting_captions, R.id.setting_captions)
    object Acknowledgments : SettingItem(R.string.setting_acknowledgments, R.id.setting_acknowledgments)
    object Troubleshooting : SettingItem(R.string.setting_troubleshooting, R.id.setting_troubleshooting)
    object DevOptions : SettingItem(R.string.setting_dev_options, R.id.setting_dev_options)

    /**
     * Classes rather than objects because each instance carries its own url or email, given at
     * construction.
     */
    class Accessibility(val url: String) : SettingItem(R.string.setting_accessibility, R.id.setting_accessibility)
    class PrivacyNotice(val url: String) : SettingItem(R.string.setting_privacy_notice, R.id.setting_privacy_notice)
    class TermsOfUse(val url: String) : SettingItem(R.string.setting_terms_of_use, R.id.setting_terms_of_use)
    class Support(val url: String) : SettingItem(R.string.setting_support, R.id.setting_support)
    class ContactUs(val email: String) : SettingItem(R.string.setting_contact_us, R.id.setting_contact_us)
    class AdChoices(val url: String) : SettingItem(R.string.setting_ad_choices, R.id.setting_ad_choices)
    class Nielsen(val url: String) : SettingItem(R.string.setting_nielsen, R.id.setting_nielsen)
    /**
     * A class with no properties and no equals override, so two instances never compare equal.
     */
    class PrivacyManager : SettingItem(R.string.setting_privacy_manager, R.id.setting_privacy_manager)
}
