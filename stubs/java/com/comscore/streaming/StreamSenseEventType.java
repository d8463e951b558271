/*
 * Stand-in for the comScore StreamSense streaming measurement of the 3.x SDK (an analytics
 * service; the served comScore 6 SDK has another API): the clip and the playback state are kept,
 * nothing is sent. Only the members that the app calls.
 */
package com.comscore.streaming;

public enum StreamSenseEventType {
    PLAY, PAUSE, END, BUFFER
}
