/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Instead of beaconing to the vendor's QoS backend, every call is recorded in {@link #handed} as
 * "name [args]". Registration holds after registerMMSmartStreaming, and a session is set up at once.
 */
public class MMSmartStreaming {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());
    private static final MMSmartStreaming instance = new MMSmartStreaming();
    private static boolean registered = false;
    private static int sessionCount = 0;

    private static void record(String name, Object... args) {
        // Each call is kept as its name plus the arguments as Arrays.deepToString prints them, so
        // reportVolume(5) leaves "reportVolume [5]" and a null argument shows as null.
        handed.add(name + " " + Arrays.deepToString(args));
    }

    public static MMSmartStreaming getInstance() { return instance; }
    public static boolean getRegistrationStatus() { return registered; }
    public static String getVersion() { return "stand-in"; }
    public static void disableManifestsFetch(boolean disabled) { record("disableManifestsFetch", disabled); }
    public static void enableLogTrace(boolean enabled) { record("enableLogTrace", enabled); }

    public static void registerMMSmartStreaming(String customerId, String quickPlayKey, String sdk, String applicationName, String applicationId) {
        // Unlike the other overloads, this one takes the application name before the application
        // ID, and it passes them on in the seven-argument order with a null version and null
        // contact info.
        registerMMSmartStreaming(customerId, quickPlayKey, sdk, applicationId, null, applicationName, null);
    }

    public static void registerMMSmartStreaming(String customerId, String quickPlayKey, String sdk, String applicationId, String applicationVersion, String applicationName) {
        registerMMSmartStreaming(customerId, quickPlayKey, sdk, applicationId, applicationVersion, applicationName, null);
    }

    public static void registerMMSmartStreaming(String customerId, String quickPlayKey, String sdk, String applicationId, String applicationVersion, String applicationName, String contactInfo) {
        record("registerMMSmartStreaming", customerId, quickPlayKey, sdk, applicationId, applicationVersion, applicationName, contactInfo);
        // Registration holds for any non-empty customer ID; the key is only recorded here and is
        // never checked.
        registered = customerId != null && !customerId.isEmpty();
    }

    public static void reportPlayerInfo(String name, String type, String version) { record("reportPlayerInfo", name, type, version); }
    public static void reportTrackInfo(String language, String label, boolean isDefault, boolean isSelected, String kind, String name, String type) {
        record("reportTrackInfo", language, label, isDefault, isSelected, kind, name, type);
    }
    public static void updateSubscriber(String subscriberId, String subscriberName) { record("updateSubscriber", subscriberId, subscriberName); }
    public static void updateSubscriberID(String subscriberId) { record("updateSubscriberID", subscriberId); }
    public static void reportAppAndDeviceID(String appId, String subId) { record("reportAppAndDeviceID", appId, subId); }
    public static void reportVolume(int volume) { record("reportVolume", volume); }
    public static void reportDeviceInfo(String brand, String model, String os, String osVersion, String operator, Integer width, Integer height) {
        record("reportDeviceInfo", brand, model, os, osVersion, operator, width, height);
    }

    public void initializeSession(MMQBRMode mode, String url, String contentId, String title, String category, MMSmartStreamingObserver observer) {
        record("initializeSession", mode, url, contentId, title, category);
        // The observer is called back at once, on the caller's thread, with Success and a session
        // number counting up from 1; no session exists anywhere else.
        observer.sessionInitializationCompleted(++sessionCount, MMSmartStreamingInitializationStatus.Success, "");
    }

    public void initializeSession(MMQBRMode mode, String url, String contentId, JSONObject metadata, MMSmartStreamingObserver observer, boolean flag) {
        record("initializeSession", mode, url, contentId, metadata, flag);
        observer.sessionInitializationCompleted(++sessionCount, MMSmartStreamingInitializationStatus.Success, "");
    }

    /** No QBR without the backend: the original representation and chunk stay. */
    public Integer getQBRBandwidth(Integer segment, Integer originalRepId, Long buffer, Long remaining) { return originalRepId; }
    public MMChunkInformation getQBRChunk(MMChunkInformation chunk) { return chunk; }
    public Integer getLocationUpdateInterval() { return 0; }

    public void blacklistRepresentation(Integer bitrate, boolean status) { record("blacklistRepresentation", bitrate, status); }
    public void reportABRSwitch(Integer from, Integer to) { record("reportABRSwitch", from, to); }
    public void reportAdBufferingCompleted() { record("reportAdBufferingCompleted"); }
    public void reportAdBufferingStarted() { record("reportAdBufferingStarted"); }
    public void reportAdError(String adId, Long sequence) { record("reportAdError", adId, sequence); }
    public void reportAdInfo(MMAdInfo adInfo) { record("reportAdInfo", adInfo); }
    public void reportAdInfo(String adId, String adTitle, Long adLength, String adSystem, MMAdType adType, String adCreative, String adUrl,
                             String adServer, int adCreativeId, int adVariantId, int tag, boolean isFiller, double sequence, String vastVersion,
                             String adSource, String state, int adServerRequestTime, Long adPosition) {
        record("reportAdInfo", adId, adTitle, adLength, adSystem, adType, adCreative, adUrl, adServer, adCreativeId, adVariantId, tag,
                isFiller, sequence, vastVersion, adSource, state, adServerRequestTime, adPosition);
    }
    public void reportAdPlaybackTime(Long position) { record("reportAdPlaybackTime", position); }
    public void reportAdState(MMAdState state) { record("reportAdState", state); }
    public void reportBufferLength(Long length) { record("reportBufferLength", length); }
    public void reportBufferingStarted() { record("reportBufferingStarted"); }
    public void reportBufferingCompleted() { record("reportBufferingCompleted"); }
    public void reportChunkRequest(MMChunkInformation chunk) { record("reportChunkRequest", chunk); }
    public void reportCustomMetadata(String name, String value) { record("reportCustomMetadata", name, value); }
    public void reportDownloadRate(Long rate) { record("reportDownloadRate", rate); }
    public void reportError(String message, Long code) { record("reportError", message, code); }
    public void reportFrameLoss(Integer dropped) { record("reportFrameLoss", dropped); }
    public void reportMetricValue(MMOverridableMetric metric, String value) { record("reportMetricValue", metric, value); }
    public void reportPlaybackPosition(Long position) { record("reportPlaybackPosition", position); }
    public void reportPlayerSeekCompleted(Long position) { record("reportPlayerSeekCompleted", position); }
    public void reportPlayerState(MMPlayerState state) { record("reportPlayerState", state); }
    public void reportUserInitiatedPlayback() { record("reportUserInitiatedPlayback"); }
    public void reportWifiDataRate(Integer rate) { record("reportWifiDataRate", rate); }
    public void reportWifiSSID(String ssid) { record("reportWifiSSID", ssid); }
    public void reportWifiSignalStrengthPercentage(Double strength) { record("reportWifiSignalStrengthPercentage", strength); }
    public void setPresentationInformation(MMPresentationInfo info) { record("setPresentationInformation", info); }
}
