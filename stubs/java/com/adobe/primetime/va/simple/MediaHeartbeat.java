/* Stand-in for the Adobe media heartbeat SDK (va.simple), which no registry serves; no heartbeats are sent. */
package com.adobe.primetime.va.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Media tracker. Each tracking call is recorded in {@link #handed} as "call media {context data}",
 * with the playhead that the delegate gives at that moment.
 */
public class MediaHeartbeat {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip, ChapterStart, ChapterComplete, ChapterSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete, BitrateChange
    }

    public enum MediaType { Video, Audio }

    private final MediaHeartbeatDelegate delegate;

    /**
     * The config is ignored here, so its tracking server, channel, player name and other settings
     * change nothing, unlike the SDK, which reports its heartbeats to the tracking server that the
     * config names.
     */
    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
    }

    private void record(String call, Object media, Map<String, String> contextData) {
        handed.add(call + " " + media + " " + contextData + " @" + delegate.getCurrentPlaybackTime());
    }

    public void trackSessionStart(MediaObject media, Map<String, String> contextData) { record("trackSessionStart", media, contextData); }
    public void trackPlay() { record("trackPlay", null, null); }
    public void trackPause() { record("trackPause", null, null); }
    public void trackComplete() { record("trackComplete", null, null); }
    public void trackSessionEnd() { record("trackSessionEnd", null, null); }
    public void trackError(String error) { record("trackError", error, null); }
    public void trackEvent(Event event, MediaObject media, Map<String, String> contextData) { record("trackEvent " + event, media, contextData); }

    private static MediaObject object(Object... entries) {
        MediaObject media = new MediaObject();
        for (int i = 0; i < entries.length; i += 2) media.put((String) entries[i], entries[i + 1]);
        return media;
    }

    public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType, MediaType mediaType) {
        return object("name", name, "id", mediaId, "length", length, "streamType", streamType, "mediaType", mediaType);
    }

    public static MediaObject createChapterObject(String name, Long position, Double length, Double startTime) {
        return object("name", name, "position", position, "length", length, "startTime", startTime);
    }

    public static MediaObject createAdBreakObject(String name, Long position, Double startTime) {
        return object("name", name, "position", position, "startTime", startTime);
    }

    public static MediaObject createAdObject(String name, String adId, Long position, Double length) {
        return object("name", name, "id", adId, "position", position, "length", length);
    }

    public static MediaObject createQoSObject(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
        return object("bitrate", bitrate, "startupTime", startupTime, "fps", fps, "droppedFrames", droppedFrames);
    }
}
