/*
 * Pairs select and reselect events; reselect defaults to the select event.
 */
package com.prinoza.android.tveapps.data.main

import tracking.analytics.core.app.events.ScreenEvent

data class NavigationEvent(
    val selectEvent: ScreenEvent,
    val reselectEvent: ScreenEvent = selectEvent
)
