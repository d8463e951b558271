/*
 * Event for a finished ad break, carrying only whether it was pre-, mid- or post-roll rather than
 * the full break info.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

import com.prinoza.mobile.domain.boundaries.advertising.IAdbreakInfo;

public class AdbreakCompletedEvent implements IAdPlaybackEvent {

	private IAdbreakInfo.AD_TYPES adType;

	public AdbreakCompletedEvent(IAdbreakInfo.AD_TYPES adType) {
		this.adType = adType;
	}

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		iAdPlaybackEventHandler.onEvent(this);
	}

	public IAdbreakInfo.AD_TYPES getAdType() {
		return adType;
	}
}
