/*
 * Callback through which the card view passes each named event and its string data to its host.
 */
package com.fenlelia.freewheel.renderers;

public abstract interface EventReceiver {
	void onEventReceived(String event, String data);
}
