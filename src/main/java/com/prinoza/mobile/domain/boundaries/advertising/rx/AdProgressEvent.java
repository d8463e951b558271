/*
 * Event that wraps one IAdProgressInfo and hands itself to handlers through double dispatch.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

import com.prinoza.mobile.domain.boundaries.advertising.IAdProgressInfo;

public class AdProgressEvent implements IAdPlaybackEvent {

	private IAdProgressInfo adProgressInfo;

	public AdProgressEvent(IAdProgressInfo adProgressInfo) {
		this.adProgressInfo = adProgressInfo;
	}

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		// Passing this selects the onEvent(AdProgressEvent) overload at compile time, so handlers
		// need no instanceof checks.
		iAdPlaybackEventHandler.onEvent(this);
	}

	public IAdProgressInfo getAdProgressInfo() {
		return adProgressInfo;
	}
}
