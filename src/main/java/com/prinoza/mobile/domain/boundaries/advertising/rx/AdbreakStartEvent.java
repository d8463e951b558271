/*
 * Event for an ad break starting, carrying the full IAdbreakInfo so handlers can read its name,
 * position, start time and type.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

import com.prinoza.mobile.domain.boundaries.advertising.IAdbreakInfo;

public class AdbreakStartEvent implements IAdPlaybackEvent {

	private IAdbreakInfo adbreakInfo;

	public AdbreakStartEvent(IAdbreakInfo adbreakInfo) {
		this.adbreakInfo = adbreakInfo;
	}

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		iAdPlaybackEventHandler.onEvent(this);
	}

	public IAdbreakInfo getAdbreakInfo() {
		return adbreakInfo;
	}
}
