/*
 * Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): no ad server is
 * reached; a request completes with success and returns no slots, so the app plays its content.
 * Only the members that the app calls.
 */
package tv.freewheel.ad.interfaces;

import android.view.ViewGroup;

public interface ISlot {
    String getCustomId();
    ViewGroup getBase();
    IConstants.TimePositionClass getSlotTimePositionClass();
    void play();
    void preload();
    int getTimePositionClass();
    double getTotalDuration();
    double getPlayheadTime();
    java.util.ArrayList<IAdInstance> getAdInstances();
}
