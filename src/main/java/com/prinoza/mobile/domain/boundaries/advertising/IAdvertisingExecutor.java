/*
 * Drives ad playback for content. Start with initAdRequest, then report content pause, play,
 * completion and cue points through the callbacks. Results arrive on the ad playback event stream.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import com.prinoza.mobile.domain.boundaries.advertising.rx.IAdPlaybackEvent;
import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;

import io.reactivex.Observable;

public interface IAdvertisingExecutor {

	Observable<IAdPlaybackEvent> getAdPlaybackEventsObservable();

	void initAdRequest(IAdConfigMetaData config);

	void onContentPaused();

	void onContentComplete();

	void onContentPlaying();

	void onCuePoint(ICuePoint event);
}
