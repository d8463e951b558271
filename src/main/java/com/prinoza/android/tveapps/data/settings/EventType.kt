/*
 * Enumerates the settings entries, each with an isRetain flag and an optional title string
 * resource.
 */
package com.prinoza.android.tveapps.data.settings

import android.content.res.Resources

import com.prinoza.lifetime.watch.R

/**
 * Int.MIN_VALUE marks a missing title; PROFILE is the only entry that has none.
 */
enum class EventType(val isRetain: Boolean, val titleResourceId: Int = Int.MIN_VALUE) {
    CONTACT_US(true, R.string.settings_contact_us),
    CAPTION(false, R.string.settings_captions),
    FAQ(true, R.string.settings_faq),
    PROFILE(true),
    PROVIDER(true, R.string.settings_tv_provider),
    POLICY(true, R.string.settings_privacy_policy),
    TERMS(true, R.string.settings_terms),
    AD_CHOICE(true, R.string.settings_ad),
    NIELSEN(true, R.string.settings_nielsen),
    THIRD_PARTY(true, R.string.settings_third_party),
    CLOSED_CAPTION(true,R.string.settings_closed_caption);

    /**
     * For the Int.MIN_VALUE marker this returns an empty string without calling Resources, so
     * PROFILE gets "" as its title.
     */
    fun getTitle(resources: Resources): String =
        if (titleResourceId == Int.MIN_VALUE) "" else resources.getString(titleResourceId)

}
