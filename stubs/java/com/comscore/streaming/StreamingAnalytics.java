/* Stand-in for the comScore SDK 6.x streaming analytics: each call is recorded in com.comscore.Analytics.handed. */
package com.comscore.streaming;

import com.comscore.Analytics;

public class StreamingAnalytics {
    public void createPlaybackSession() { Analytics.handed.add("createPlaybackSession"); }

    public void setMetadata(ContentMetadata metadata) { Analytics.handed.add("setMetadata " + metadata); }

    public void notifyPlay() { Analytics.handed.add("notifyPlay"); }

    public void notifyPause() { Analytics.handed.add("notifyPause"); }

    public void notifyEnd() { Analytics.handed.add("notifyEnd"); }
}
