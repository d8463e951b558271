/*
 * Marker event for an ad ending; it carries no data and only dispatches itself.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

public class AdEndEvent implements IAdPlaybackEvent {

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		iAdPlaybackEventHandler.onEvent(this);
	}
}
