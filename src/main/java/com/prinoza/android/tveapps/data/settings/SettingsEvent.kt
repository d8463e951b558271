/*
 * A closed set of settings events. The two objects carry no data, and each data class carries the
 * values its event needs, so a `when` over them can cover every case.
 */
package com.prinoza.android.tveapps.data.settings

import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus

import m.a.a.a.j.j as FeedbackUtils

sealed class SettingsEvent {

    object Profile : SettingsEvent()
    object Caption : SettingsEvent()
    data class ContactUs(val feedbackUtils: FeedbackUtils) : SettingsEvent()
    data class Faq(val title: String) : SettingsEvent()
    data class Provider(val authStatus: IAuthStatus) : SettingsEvent()
    /**
     * If a caller leaves out shouldBlockLinks, it is false.
     */
    data class WebContent(val url: String, val title: String, val shouldBlockLinks: Boolean = false) : SettingsEvent()



}
