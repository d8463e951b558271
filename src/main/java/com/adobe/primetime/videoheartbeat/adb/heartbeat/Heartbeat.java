/*
 * Turns media player calls into tracking events on a shared NotificationCenter. Most public calls
 * enqueue a task on one static single-thread executor, so work from every instance runs one task
 * at a time in submission order. setup must be submitted before other calls: it stores the
 * tracking server, job ID and publisher and sets _isConfigured, and until then every tracking task
 * is dropped with a warning by _canTrack. Each accepted call builds an EventData payload and
 * dispatches an ApiEvent; play and stop first dispatch a ClockEvent to turn the clock monitor on
 * or off. destroy dispatches api_destroy, drops the submodules and disposes the notification
 * center.
 */
package com.adobe.primetime.videoheartbeat.adb.heartbeat;

import com.adobe.mobile.MediaSettings;
import com.adobe.mobile.MobileServices;
import com.adobe.primetime.videoheartbeat.ConfigData;
import com.adobe.primetime.videoheartbeat.adb.core.EventData;
import com.adobe.primetime.videoheartbeat.adb.core.Logger;
import com.adobe.primetime.videoheartbeat.adb.core.NotificationCenter;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.clock.Clock;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.context.Context;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.event.ApiEvent;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.event.ClockEvent;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.model.serialization.QueryStringSerializer;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.realtime.network.Network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Heartbeat {
    /**
     * When the configuration sets __isPrimetime, setup sends this value as the ovp and ignores
     * configData.ovp.
     */
    private static final String PRIMETIME_OVP = "primetime";
    /**
     * Value sent as the channel when the media settings give no channel.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Created lazily by getExecutor and held statically, so every Heartbeat instance submits its
     * work to the same queue.
     */
    private static ExecutorService _executor = null;
    /**
     * Starts true and is set false once the executor exists; nothing here sets it back, so
     * getExecutor keeps returning the same executor.
     */
    private static volatile Boolean _needsExecutor = true;

    private Context _context;
    private Clock _clock;
    private Network _network;

    /**
     * Set true only at the end of a setup task whose configuration is non-null. Because tasks run
     * in order on one thread, a tracking call submitted after setup sees the new value when its
     * task runs.
     */
    private Boolean _isConfigured = false;

    /**
     * Copied from ConfigData in setup; _canTrack requires each of these three to be non-null and
     * non-empty before any event is sent.
     */
    private String _trackingServer;
    private String _jobID;
    private String _publisher;

    /**
     * Creates a new Heartbeat
     */
    public Heartbeat() {
        _isConfigured = false;
        // initialize submodules
        _bootstrap();

        Logger.enableLogging(this);
    }

    /**
     * Fetches the default session queue
     *
     * @return the {@link ExecutorService} instance for the session queue
     */
    public static synchronized ExecutorService getExecutor() {
        // The method is synchronized, so two threads calling it at once cannot both see the flag
        // as true and create two executors. A single-thread executor runs tasks one after another
        // in submission order, and the rest of the class relies on that order.
        if (_needsExecutor) {
            _executor = Executors.newSingleThreadExecutor();
            _needsExecutor = false;
        }

        return _executor;
    }

    /**
     * Setup Heartbeat with configuration values and dispatch the config API event
     *
     * @param configData - configuration to set to heartbeat
     */
    public void setup(final ConfigData configData) {
        // Returns at once; the configuration is applied later on the executor thread. A null
        // configuration only logs a warning and leaves _isConfigured unchanged, so later tracking
        // calls stay blocked.
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (configData == null) {
                    Logger.warn(this, "Configuration object is NULL. Doing nothing.");
                } else {
                    // The primetime flag overrides the configured ovp, and a non-null
                    // __psdkVersion takes precedence over sdk as the reported SDK version.
                    String ovp = configData.__isPrimetime ? PRIMETIME_OVP : configData.ovp;
                    String sdkVersion = configData.__psdkVersion != null ? configData.__psdkVersion : configData.sdk;
                    // The status URL is the tracking server with "/settings/" appended; a server
                    // value of "host" gives "host/settings/".
                    String checkStatusServer = configData.getTrackingServer() + "/settings/";
                    Logger.debug(this, "#setup() > Applying configuration: {account: " + MobileServices.getReportSuiteIDs() +
                            ", scTrackingServer: " + MobileServices.getSCTrackingServer() +
                            ", sbTrackingServer: " + configData.getTrackingServer() +
                            ", jobId: " + configData.getJobID() +
                            ", publisher: " + configData.getPublisher() +
                            ", ovp: " + ovp +
                            ", sdk: " + sdkVersion +
                            ", debugTracking: " + configData.debugTracking +
                            ", debugLogging: " + configData.debugLogging +
                            ", trackLocal: " + configData.trackLocal +
                            "}");
                    // Kept on the instance because _canTrack checks these values again on every
                    // later call.
                    _trackingServer = configData.getTrackingServer();
                    _jobID = configData.getJobID();
                    _publisher = configData.getPublisher();

                    EventData eventData = new EventData();
                    eventData.putString("account", MobileServices.getReportSuiteIDs());
                    eventData.putString("sc_tracking_server", MobileServices.getSCTrackingServer());
                    eventData.putString("tracking_server", _trackingServer);
                    eventData.putString("check_status_server", checkStatusServer);
                    eventData.putString("job_id", _jobID);
                    eventData.putString("publisher", _publisher);
                    eventData.putString("ovp", ovp);
                    eventData.putString("sdk", sdkVersion);
                    eventData.putBoolean("debug_tracking", configData.debugTracking);
                    eventData.putBoolean("track_local", configData.trackLocal);

                    // The config event is sent before _isConfigured is set, so the flag becomes
                    // true only after listeners have received the configuration.
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_config", eventData));

                    _isConfigured = true;
                }
            }
        });
    }

    /**
     * Main video content or ad open interface
     *
     * @param settings        - media player settings
     * @param streamType      - type of stream
     * @param parentPodOffset - offset of the ad parent pod
     */
    public void open(MediaSettings settings, String streamType, Long parentPodOffset) {
        // Validation runs on the caller's thread before anything is queued, and settings is read
        // directly, so it must not be null. An ad needs parentPodOffset and ignores streamType;
        // main content needs streamType and ignores parentPodOffset.
        if (settings.isMediaAd) {
            if (parentPodOffset == null) {
                Logger.error(this, "The 'parentPodOffset' cannot be NULL when opening an ad. Doing nothing.");
            } else {
                _openAd(settings, parentPodOffset);
            }
        } else { // MEDIA CONTENT
            if (streamType == null) {
                Logger.error(this, "The 'streamType' cannot be NULL when opening the main video content. Doing nothing.");
            } else {
                _openMain(settings, streamType);
            }
        }
    }

    /**
     * Close media/ad public interface
     *
     * @param name - media/ad name
     */
    public void close(final String name) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#close(name=" + name + ")");

                // _canTrack is evaluated when the task runs, not when close is called, so a close
                // submitted right after setup still sees that setup's values.
                if (_canTrack()) {
                    // close an ad or content
                    EventData eventData = new EventData();
                    eventData.putString("name", name);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_close", eventData));
                }
            }
        });
    }

    /**
     * Start media/ad public interface
     *
     * @param name   - media/ad clock event name
     * @param offset - playhead offset
     */
    public void play(final String name, final double offset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#play(name=" + name + ", offset=" + offset + ")");
                if (_canTrack()) {
                    // trigger a clock event
                    EventData monitorEventData = new EventData();
                    monitorEventData.putString("name", name);
                    monitorEventData.putDouble("offset", offset);
                    // The clock monitor is enabled with the same name and offset before api_play
                    // is sent, so it is already running when listeners handle the play event.
                    NotificationCenter.sharedInstance().dispatchEvent(new ClockEvent("CLOCK_MONITOR_ENABLE", monitorEventData));

                    // play an ad or content
                    EventData eventData = new EventData();
                    eventData.putString("visitor_id", MobileServices.getVisitorID());
                    eventData.putString("analytics_visitor_id", MobileServices.getAnalyticsVisitorID());
                    // The marketing visitor ID is always sent as null; only the two visitor IDs
                    // from MobileServices carry values.
                    eventData.putString("marketing_visitor_id", null);
                    eventData.putString("name", name);
                    eventData.putDouble("offset", offset);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_play", eventData));
                }
            }
        });
    }

    /**
     * Stop media/ad public interface
     *
     * @param name   - heartbeat clock event name
     * @param offset - playhead offset
     */
    public void stop(final String name, final double offset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#stop(name=" + name + ", offset=" + offset + ")");

                if (_canTrack()) {
                    // One EventData instance is shared by the clock event and the stop event, so
                    // both carry the same name and offset.
                    EventData eventData = new EventData();
                    eventData.putString("name", name);
                    eventData.putDouble("offset", offset);

                    // stop clock event
                    NotificationCenter.sharedInstance().dispatchEvent(new ClockEvent("CLOCK_MONITOR_DISABLE", eventData));

                    // call stop
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_stop", eventData));
                }
            }
        });
    }

    /**
     * Track a click public interface
     *
     * @param name   - clock event name
     * @param offset - playhead offset
     */
    public void click(final String name, final double offset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#click(name=" + name + ", offset=" + offset + ")");

                if (_canTrack()) {
                    // call click
                    EventData eventData = new EventData();
                    eventData.putString("name", name);
                    eventData.putDouble("offset", offset);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_click", eventData));
                }
            }
        });
    }

    /**
     * Complete a media/ad public interface
     *
     * @param name   - media clock event name
     * @param offset - playhead offset
     */
    public void complete(final String name, final double offset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#complete(name=" + name + ", offset=" + offset + ")");

                if (_canTrack()) {
                    // call complete
                    EventData eventData = new EventData();
                    eventData.putString("name", name);
                    eventData.putDouble("offset", offset);

                    // Unlike stop(), the clock monitor is not disabled here.
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_complete", eventData));
                }
            }
        });
    }

    /**
     * Track an error with Heartbeat public interface
     *
     * @param source  - error event source
     * @param errorId - error Id
     * @param offset  - player offset
     */
    public void trackError(final String source, final String errorId, final double offset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#trackError(source=" + source + ", errorId=" + errorId + ", offset=" + offset + ")");

                // The error is reported only when tracking is allowed; otherwise it is dropped
                // with the warning from _canTrack.
                if (_canTrack()) {
                    // trigger an error event
                    EventData eventData = new EventData();
                    eventData.putString("source", source);
                    eventData.putString("error_id", errorId);
                    eventData.putDouble("offset", offset);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_track_error", eventData));
                }
            }
        });
    }

    /**
     * Update QoS info
     *
     * @param bitrate       - media bitrate
     * @param fps           - media fps
     * @param droppedFrames - media dropped frames
     */
    public void updateQoSInfo(final long bitrate, final double fps, final long droppedFrames) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#updateQoSInfo(bitrate=" + bitrate + ", fps=" + fps + ", droppedFrames=" + droppedFrames + ")");

                if (_canTrack()) {
                    // trigger QoS info
                    EventData eventData = new EventData();
                    // Bitrate and dropped frames are sent as longs and fps as a double, matching
                    // the parameter types.
                    eventData.putLong("bitrate", bitrate);
                    eventData.putDouble("fps", fps);
                    eventData.putLong("dropped_frames", droppedFrames);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_qos_info", eventData));
                }
            }
        });
    }

    /**
     * Change bitrate public interface
     *
     * @param bitrate - new bitrate
     */
    public void bitrateChange(final long bitrate) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#bitrateChange(bitrate=" + bitrate + ")");

                if (_canTrack()) {
                    // trigger bitrate change event
                    EventData bitrateChangeData = new EventData();
                    bitrateChangeData.putLong("bitrate", bitrate);
                    // Sends only the new bitrate; the fps and dropped-frame values from
                    // updateQoSInfo are not repeated here.
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_bitrate_change", bitrateChangeData));
                }
            }
        });
    }

    /**
     * Start buffering public interface
     */
    public void bufferStart() {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#bufferStart()");

                if (_canTrack()) {
                    // Sent with no payload; the buffering state is carried only by the event name.
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_buffer_start"));
                }
            }
        });
    }

    /**
     * Mark the playback session complete public interface.
     */
    public void sessionComplete() {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#sessionComplete()");

                if (_canTrack()) {
                    // Like bufferStart, this event has no payload.
                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_session_complete"));
                }
            }
        });
    }

    /**
     * Tears down the instance on the executor, after any tasks already queued. Unlike the tracking
     * calls it does not check _canTrack, so it runs even if setup never succeeded. api_destroy is
     * dispatched before dispose so listeners still receive it.
     */
    public void destroy() {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_destroy"));
                _context = null;
                _clock = null;
                _network = null;
                NotificationCenter.sharedInstance().dispose();
            }
        });
    }

    /**
     * Instantiate submodules
     */
    private void _bootstrap() {
        // Delegates directly to _initSubmodules; the constructor calls it before enabling logging.
        _initSubmodules();
    }

    /**
     * Initialize Heartbeat submodules
     */
    private void _initSubmodules() {
        // The serializer is created before the Network because the Network is built around it.
        _context = new Context();
        _clock = new Clock();

        // Create a default serializer
        QueryStringSerializer serializer = new QueryStringSerializer();

        // Create default Network
        _network = new Network(serializer);
    }

    /**
     * Open a main content
     *
     * @param settings   - media settings
     * @param streamType - type of stream
     */
    private void _openMain(final MediaSettings settings, final String streamType) {
        // Runs on the shared executor like the other calls, so an open is processed after any
        // setup submitted before it.
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#open(name=" + settings.name + ", length=" + settings.length + ", playerName=" + settings.playerName + ")");

                if (_canTrack()) {
                    // open main media video content
                    EventData eventData = new EventData();
                    eventData.putString("visitor_id", MobileServices.getVisitorID());
                    eventData.putString("analytics_visitor_id", MobileServices.getAnalyticsVisitorID());
                    eventData.putString("marketing_visitor_id", null);
                    eventData.putDouble("length", settings.length);
                    eventData.putString("name", settings.name);
                    eventData.putString("stream_type", streamType);
                    eventData.putString("player_name", settings.playerName);
                    // Check if channel value and assign
                    eventData.putString("channel", settings.channel == null ? UNKNOWN : settings.channel);

                    NotificationCenter.sharedInstance().
                            dispatchEvent(new ApiEvent("api_open_main", eventData));
                }
            }
        });
    }

    /**
     * Open an ad
     *
     * @param settings        - ad media settings
     * @param parentPodOffset - offset of the ad parent pod
     */
    private void _openAd(final MediaSettings settings, final Long parentPodOffset) {
        Heartbeat.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(this, "#openAd(name=" + settings.name + ", length=" + settings.length +
                        ", playerName=" + settings.playerName + ", parentName=" + settings.parentName + ", parentPod=" +
                        settings.parentPod + ", parentPodPosition=" + settings.parentPodPosition + ", cpm=" + settings.CPM + ", )");

                if (_canTrack()) {
                    // open media ad
                    EventData eventData = new EventData();
                    eventData.putString("name", settings.name);
                    eventData.putDouble("length", settings.length);
                    eventData.putString("player_name", settings.playerName);
                    eventData.putString("parent_name", settings.parentName);
                    eventData.putString("parent_pod", settings.parentPod);
                    eventData.putDouble("parent_pod_position", settings.parentPodPosition);
                    // parentPodOffset is non-null here because open rejects a null offset before
                    // queuing this task.
                    eventData.putLong("pod_offset", parentPodOffset);
                    eventData.putString("cpm", settings.CPM);

                    NotificationCenter.sharedInstance().dispatchEvent(new ApiEvent("api_open_ad", eventData));
                }
            }
        });
    }

    /**
     * Tracking allowed?
     *
     * @return - true if tracked should fire, else false
     */
    private Boolean _canTrack() {
        // Tracking needs all of: a successful setup, at least one non-empty visitor ID, non-empty
        // report suite IDs, and non-empty tracking server, job ID and publisher. For example, a
        // null visitor ID with analytics visitor ID "abc" still passes the visitor check, but an
        // empty publisher makes the result false.
        Boolean result = _isConfigured &&
                (_isNotNullOrEmpty(MobileServices.getVisitorID()) || _isNotNullOrEmpty(MobileServices.getAnalyticsVisitorID())) &&
                _isNotNullOrEmpty(MobileServices.getReportSuiteIDs()) && _isNotNullOrEmpty(_trackingServer) && _isNotNullOrEmpty(_jobID) && _isNotNullOrEmpty(_publisher);

        // The warning is logged on every refused call and reads the MobileServices values again,
        // so it shows their values at the moment of logging.
        if (!result)
            Logger.warn(this, "_canTrack() > Unable to track! Is configured: " + _isConfigured +
                    " Account: " + MobileServices.getReportSuiteIDs() + ", trackingServer: " + _trackingServer +
                    ", jobId: " + _jobID + ", publisher: " + _publisher +
                    ", analyticsVisitorID: " + MobileServices.getAnalyticsVisitorID() + ", visitorID: " + MobileServices.getVisitorID());
        return result;
    }

    /**
     * Is string parameter not null and not empty?
     *
     * @param string - parameter
     * @return - true if is not null and not empty, else false
     */
    private Boolean _isNotNullOrEmpty(final String string) {
        // Only null and the empty string are rejected; a whitespace-only string such as " " counts
        // as non-empty.
        return string != null && !string.equals("");
    }
}
