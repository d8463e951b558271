/*
 * Turns a chosen settings entry into the SettingsEvent its handler needs. Depending on the entry,
 * the event carries a title from string resources, the auth status, or a web address read from the
 * app config. The config is fetched once at construction, and the same reference is used for every
 * event this instance creates.
 */
package com.prinoza.android.tveapps.data.settings

import android.content.res.Resources

import com.prinoza.android.tveapps.repository.config.AppConfigRepository
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus

import graphql.core.model.Config

import m.a.a.a.j.j

/**
 * Creates the setting event object to handle the proper functionality based on item clicked.
 */
class EventFactory constructor(private val feedbackUtil: j,
                               private val authStatus: IAuthStatus,
                               private val resources: Resources,
                               configRepository: AppConfigRepository) : IEventFactory {

    /**
     * Null when the repository returns none; every URL lookup below then falls back to an empty
     * string.
     */
    val config: Config? = configRepository.getConfig()

    /**
     * The when is an exhaustive expression with no else branch, so adding an EventType entry will
     * not compile until it is handled here.
     */
    override fun createEvent(event: EventType): SettingsEvent =
        when (event) {
            EventType.FAQ -> SettingsEvent.Faq(event.getTitle(resources))
            EventType.PROFILE -> SettingsEvent.Profile
            EventType.PROVIDER -> SettingsEvent.Provider(authStatus)
            // Only CONTACT_US and POLICY pass the trailing true; the other web entries omit that
            // argument.
            EventType.CONTACT_US -> SettingsEvent.WebContent(config?.settings?.contact?.web ?: "", event.getTitle(resources), true)
            EventType.CAPTION -> SettingsEvent.Caption
            EventType.POLICY -> SettingsEvent.WebContent(config?.brand?.privacyPolicyURL ?: "",
                    event.getTitle(resources), true)
            EventType.TERMS -> SettingsEvent.WebContent(config?.brand?.termsAndConditionsURL ?: "", event.getTitle(resources))
            EventType.AD_CHOICE -> SettingsEvent.WebContent(config?.brand?.adchoicesURL ?: "", event.getTitle(resources))
            EventType.NIELSEN -> SettingsEvent.WebContent(config?.brand?.nielsenTrackingOptOutURL ?: "", event.getTitle(resources))
            EventType.THIRD_PARTY -> SettingsEvent.WebContent(config?.brand?.termsAndConditionsURL ?: "", event.getTitle(resources))
            EventType.CLOSED_CAPTION -> SettingsEvent.WebContent(config?.settings?.accessibility?.linkBold?:"", event.getTitle(resources))

        }
}
