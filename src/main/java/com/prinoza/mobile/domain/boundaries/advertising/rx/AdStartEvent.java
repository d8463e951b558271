/*
 * Event for an ad starting. It carries the ad's IAdInfo and an optional click action, and
 * callClickAction runs that action only when one was supplied.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

import com.prinoza.mobile.domain.boundaries.advertising.IAdInfo;

import io.reactivex.functions.Action;

public class AdStartEvent implements IAdPlaybackEvent {

	private final Action clickAction;
	private IAdInfo adInfo;

	public AdStartEvent(Action action, IAdInfo adInfo) {
		this.clickAction = action;
		this.adInfo = adInfo;
	}

	public void callClickAction() {
		if ( isClickable() ) {
			// A failing click action is caught here and its stack trace printed, so the exception
			// never reaches the caller.
			try {
				clickAction.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler) {
		iAdPlaybackEventHandler.onEvent(this);
	}

	public IAdInfo getAdInfo() {

		return adInfo;
	}

	public boolean isClickable() {

		return clickAction != null;
	}
}
