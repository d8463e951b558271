/*
 * Plain public fields for live stream setup: feed names, a subdomain and keys, plus nested holders
 * for two ad decision keys and four player reporting fields. Nothing here checks or derives
 * values.
 */
package com.prinoza.watch.model;

/**
 * Model for Live Stream API Information data.
 */
public class LiveStreamConfig {

    public String listingsFeed;
    public String subdomain;
	public String apiKey;
	public String programsFeed;
	public String appKey;
	public String assetKey;
    public AdDecisionData adDecisionData;
    public AdobeHeartbeat adobeHeartbeat;

    public class AdDecisionData {
        public String key1;
        public String key2;
    }

    public class AdobeHeartbeat {
        public String publisher;
        public String server;
        public String playerName;
        public String jobId;
    }
}
