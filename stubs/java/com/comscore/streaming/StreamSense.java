/*
 * Stand-in for the comScore StreamSense streaming measurement of the 3.x SDK (an analytics
 * service; the served comScore 6 SDK has another API): the clip and the playback state are kept,
 * nothing is sent. Only the members that the app calls.
 */
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

public class StreamSense {
    private Map<String, String> playlist;
    private Map<String, String> clip;
    private StreamSenseEventType state;
    private long position;

    public void setPlaylist(HashMap<String, String> labels) {
        playlist = labels;
    }

    public boolean setClip(HashMap<String, String> labels) {
        clip = labels;
        return true;
    }

    public boolean notify(StreamSenseEventType eventType, long positionInMs) {
        state = eventType;
        position = positionInMs;
        return true;
    }
}
