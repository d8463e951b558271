package com.prinoza.android.tveapps.feature.settings

import com.prinoza.android.tveapps.feature.settings.model.SettingItem

/**
 * Receives clicks and toggles on settings items.
 */
interface SettingsClickListener {
    /**
     * Both methods have empty default bodies, so implementers override only what they handle.
     */
    fun onSettingsSectionClick(item: SettingItem) {}
    fun onSettingsToggle(item: SettingItem, isChecked: Boolean) {}
}
