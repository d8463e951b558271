/*
 * Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): no ad server is
 * reached; a request completes with success and returns no slots, so the app plays its content.
 * Only the members that the app calls.
 */
package tv.freewheel.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager implements IAdManager {

    private static final Map<Context, AdManager> INSTANCES = new HashMap<>();

    private String server;
    private int networkId;

    public static synchronized AdManager getInstance(Context context) {
        AdManager manager = INSTANCES.get(context);
        if (manager == null) {
            manager = new AdManager();
            INSTANCES.put(context, manager);
        }
        return manager;
    }

    @Override
    public void setServer(String server) {
        this.server = server;
    }

    @Override
    public void setNetwork(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public IAdContext newContext() {
        return new AdContext();
    }

    static final class Constants implements IConstants {
        public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
        public String EVENT_SLOT_ENDED() { return "slotEnded"; }
        public String INFO_KEY_SUCCESS() { return "success"; }
        public String INFO_KEY_CUSTOM_ID() { return "customId"; }
        public int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED() { return 1; }
        public int ID_TYPE_CUSTOM() { return 0; }
        public int VIDEO_ASSET_DURATION_TYPE_EXACT() { return 0; }
        public int TIME_POSITION_CLASS_PREROLL() { return 1; }
        public int TIME_POSITION_CLASS_MIDROLL() { return 2; }
        public int TIME_POSITION_CLASS_POSTROLL() { return 3; }
        public String EVENT_AD_LOADED() { return "adLoaded"; }
        public String EVENT_AD_PAUSE() { return "adPause"; }
        public String EVENT_AD_RESUME() { return "adResume"; }
        public String EVENT_AD_STARTED() { return "adStarted"; }
        public String EVENT_AD_STOPPED() { return "adStopped"; }
        public String EVENT_ERROR() { return "error"; }
        public String ERROR_NO_AD_AVAILABLE() { return "_e_no-ad"; }
        public String INFO_KEY_ERROR_CODE() { return "errorCode"; }
        public String INFO_KEY_ERROR_INFO() { return "errorInfo"; }
        public String INFO_KEY_EXTRA_INFO() { return "extraInfo"; }
        public String INFO_KEY_USER_TRIGGERED_ACTION() { return "userTriggeredAction"; }
        public String EVENT_AD_COMPLETE() { return "adComplete"; }
        public String EVENT_AD_IMPRESSION() { return "adImpression"; }
        public String EVENT_AD_IMPRESSION_END() { return "adImpressionEnd"; }
        public String EVENT_AD_BUFFERING_START() { return "adBufferingStart"; }
        public String EVENT_REQUEST_CONTENT_VIDEO_RESUME() { return "requestContentVideoResume"; }
        public String ACTIVITY_STATE_PAUSE() { return "pause"; }
        public String ACTIVITY_STATE_RESUME() { return "resume"; }
        public int VIDEO_STATE_PLAYING() { return 1; }
        public int VIDEO_STATE_PAUSED() { return 2; }
        public int VIDEO_STATE_COMPLETED() { return 3; }
        public int SLOT_OPTION_INITIAL_AD_NO_STAND_ALONE() { return 1; }
        public int TIME_POSITION_CLASS_OVERLAY() { return 4; }
        public int TIME_POSITION_CLASS_DISPLAY() { return 5; }
    }

    /** One ad request: it keeps the settings it is given and completes with no ads. */
    static final class AdContext implements IAdContext {
        private final IConstants constants = new Constants();
        private final Map<String, List<IEventListener>> listeners = new HashMap<>();
        private final Map<String, String> keyValues = new HashMap<>();

        public IConstants getConstants() { return constants; }
        /**
         * This setter and the ones up to addVideoPlayerNonTemporalSlot ignore their arguments: no
         * profile, site section, video asset, display or slot reaches any request, whereas the SDK
         * builds its ad request from them.
         */
        public void setProfile(String profile, String a, String b, String c) { }
        public void setSiteSection(String id, int random, int networkId, int idType, int fallbackId) { }
        public void setVideoAsset(String id, double duration, String location, int autoPlayType, int random, int networkId, int idType, int fallbackId, int durationType) { }
        public void addSiteSectionNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile, boolean acceptCompanion, String primaryType, String contentType) { }
        public void setActivity(android.app.Activity activity) { }
        public void registerVideoDisplay(android.view.View view) { }
        public void registerVideoDisplayBase(android.view.ViewGroup base) { }
        public void setVideoState(int state) { }
        public void setActivityState(String state) { }
        public void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence, double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration) { }
        public void addVideoPlayerNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile, boolean acceptCompanion, String acceptPrimaryContentType, String acceptContentType, int initialAdOption, String compatibleDimensions) { }

        public void addEventListener(String eventType, IEventListener listener) {
            List<IEventListener> list = listeners.get(eventType);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(eventType, list);
            }
            list.add(listener);
        }

        public void addKeyValue(String key, String value) {
            keyValues.put(key, value);
        }

        /** Completes on the main thread: the request succeeded and no slot was filled. */
        public void submitRequest(double timeoutSeconds) {
            final HashMap<String, Object> data = new HashMap<>();
            data.put(constants.INFO_KEY_SUCCESS(), "true");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatch(constants.EVENT_REQUEST_COMPLETE(), data);
                }
            });
        }

        private void dispatch(final String type, final HashMap<String, Object> data) {
            List<IEventListener> list = listeners.get(type);
            if (list == null) return;
            IEvent event = new IEvent() {
                public String getType() { return type; }
                public HashMap<String, Object> getData() { return data; }
            };
            for (IEventListener listener : new ArrayList<>(list)) {
                listener.run(event);
            }
        }

        /**
         * Always empty, and getSlotByCustomId always null, whereas the SDK returns the slots of
         * the ad server's response.
         */
        public List<ISlot> getSiteSectionNonTemporalSlots() { return new ArrayList<>(); }
        public List<ISlot> getSlotsByTimePositionClass(int timePositionClass) { return new ArrayList<>(); }
        public ISlot getSlotByCustomId(String customId) { return null; }
    }
}
