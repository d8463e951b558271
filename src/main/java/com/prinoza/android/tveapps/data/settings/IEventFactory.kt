/*
 * Contract for building a SettingsEvent from an EventType; EventFactory implements it.
 */
package com.prinoza.android.tveapps.data.settings

interface IEventFactory {
    fun createEvent(event: EventType) : SettingsEvent
}
