/*
 * Marker event for an ad error; it carries no detail and only dispatches itself.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

public class AdErrorEvent implements IAdPlaybackEvent {

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		iAdPlaybackEventHandler.onEvent(this);
	}
}
