/*
 * Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): no ad server is
 * reached; a request completes with success and returns no slots, so the app plays its content.
 * Only the members that the app calls.
 */
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface IAdContext {
    IConstants getConstants();
    void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile);
    void setSiteSection(String id, int pageViewRandom, int networkId, int idType, int fallbackId);
    void setVideoAsset(String id, double duration, String location, int autoPlayType, int videoPlayRandom, int networkId, int idType, int fallbackId, int durationType);
    void addSiteSectionNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile, boolean acceptCompanion, String acceptPrimaryContentType, String acceptContentType);
    void setActivity(Activity activity);
    void registerVideoDisplay(View view);
    void registerVideoDisplayBase(android.view.ViewGroup base);
    void setVideoState(int state);
    void setActivityState(String state);
    void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence, double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration);
    void addVideoPlayerNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile, boolean acceptCompanion, String acceptPrimaryContentType, String acceptContentType, int initialAdOption, String compatibleDimensions);
    void addEventListener(String eventType, IEventListener listener);
    void addKeyValue(String key, String value);
    void submitRequest(double timeoutSeconds);
    List<ISlot> getSiteSectionNonTemporalSlots();
    List<ISlot> getSlotsByTimePositionClass(int timePositionClass);
    ISlot getSlotByCustomId(String customId);
}
