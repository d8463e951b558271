/*
 * Visitor over the six ad event types; an implementer must handle every one, and each event's
 * dispatch picks its overload statically.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

public interface IAdPlaybackEventHandler {

	void onEvent(AdbreakStartEvent adbreakStartEvent);
	void onEvent(AdbreakCompletedEvent adbreakCompletedEvent);
	void onEvent(AdStartEvent adStartEvent);
	void onEvent(AdEndEvent adEndEvent);
	void onEvent(AdErrorEvent adErrorEvent);
	void onEvent(AdProgressEvent adProgressEvent);
}
