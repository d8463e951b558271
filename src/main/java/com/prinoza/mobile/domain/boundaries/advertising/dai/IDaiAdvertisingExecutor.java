/*
 * Ad executor that takes its listener in initAdRequest instead of exposing an event stream. Hosts
 * forward activity pause and resume, cue points and content completion. They can also query
 * whether an ad is playing and read ad progress.
 */
package com.prinoza.mobile.domain.boundaries.advertising.dai;

import com.prinoza.mobile.domain.boundaries.advertising.IAdConfigMetaData;
import com.prinoza.mobile.domain.boundaries.advertising.IAdProgressProvider;
import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;

public interface IDaiAdvertisingExecutor {

	void initAdRequest(IAdConfigMetaData metaData, IDaiAdEventListener adEventListener);

	boolean isAdPlaying();

	void onActivityPause();
	void onActivityResume();

	IAdProgressProvider getAdProgressProvider();

	void cuePointReached(ICuePoint cuePoint);
	void contentCompleted();
}
