/*
 * Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): no ad server is
 * reached; a request completes with success and returns no slots, so the app plays its content.
 * Only the members that the app calls.
 */
package tv.freewheel.ad.interfaces;

public interface IConstants {
    String EVENT_REQUEST_COMPLETE();
    String EVENT_SLOT_ENDED();
    String INFO_KEY_SUCCESS();
    String INFO_KEY_CUSTOM_ID();
    int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED();
    int ID_TYPE_CUSTOM();
    int VIDEO_ASSET_DURATION_TYPE_EXACT();
    int TIME_POSITION_CLASS_PREROLL();
    int TIME_POSITION_CLASS_MIDROLL();
    int TIME_POSITION_CLASS_POSTROLL();
    String EVENT_AD_LOADED();
    String EVENT_AD_PAUSE();
    String EVENT_AD_RESUME();
    String EVENT_AD_STARTED();
    String EVENT_AD_STOPPED();
    String EVENT_ERROR();
    String ERROR_NO_AD_AVAILABLE();
    String INFO_KEY_ERROR_CODE();
    String INFO_KEY_ERROR_INFO();
    String INFO_KEY_EXTRA_INFO();
    String INFO_KEY_USER_TRIGGERED_ACTION();
    String EVENT_AD_COMPLETE();
    String EVENT_AD_IMPRESSION();
    String EVENT_AD_IMPRESSION_END();
    String EVENT_AD_BUFFERING_START();
    String EVENT_REQUEST_CONTENT_VIDEO_RESUME();
    String ACTIVITY_STATE_PAUSE();
    String ACTIVITY_STATE_RESUME();
    int VIDEO_STATE_PLAYING();
    int VIDEO_STATE_PAUSED();
    int VIDEO_STATE_COMPLETED();
    int SLOT_OPTION_INITIAL_AD_NO_STAND_ALONE();
    int TIME_POSITION_CLASS_OVERLAY();
    int TIME_POSITION_CLASS_DISPLAY();

    /** Where a slot plays in the content. */
    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY, PAUSE_MIDROLL }
}
