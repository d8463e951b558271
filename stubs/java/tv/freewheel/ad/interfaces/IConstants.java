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
}
