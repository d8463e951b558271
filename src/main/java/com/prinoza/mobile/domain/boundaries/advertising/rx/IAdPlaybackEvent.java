/*
 * Ad event base; dispatch calls the handler overload that matches the concrete event.
 */
package com.prinoza.mobile.domain.boundaries.advertising.rx;

public interface IAdPlaybackEvent {

	void dispatch(IAdPlaybackEventHandler iAdPlaybackEventHandler);
}
