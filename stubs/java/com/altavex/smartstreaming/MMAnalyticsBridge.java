/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Listens to the player and to the ad SDK for the core. The player's state (playing, paused, buffering,
 * ended) goes to the plugin, which reports it to the core; the other player callbacks keep their default
 * (nothing); ad events and positions are recorded.
 */
public class MMAnalyticsBridge implements AnalyticsListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener,
        AdsLoader.AdsLoadedListener {

    public static void reportStartAfterAdBreakEnded() {
        MMSmartStreaming.handed.add("reportStartAfterAdBreakEnded []");
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        MMSmartStreamingExo2.getInstance().reportPlayerState(playWhenReady, playbackState);
    }

    public void reportPlaybackPosition(Long position) {
        MMSmartStreaming.handed.add("bridge.reportPlaybackPosition [" + position + "]");
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        MMSmartStreaming.handed.add("onAdEvent [" + adEvent.getType() + "]");
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        MMSmartStreaming.handed.add("onAdError [" + adErrorEvent.getError().getMessage() + "]");
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        MMSmartStreaming.handed.add("onAdsManagerLoaded []");
    }
}
