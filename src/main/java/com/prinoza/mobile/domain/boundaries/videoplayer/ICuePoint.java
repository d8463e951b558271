package com.prinoza.mobile.domain.boundaries.videoplayer;

import java.util.concurrent.TimeUnit;

/**
 * Cue point interface
 */

public interface ICuePoint {
    /**
     * getter for the cue point position
     *
     * @return position
     */
    int getPosition();

    /**
     * getter for the played state
     *
     * @return true, if the cue point has been played
     */
    boolean wasPlayed();

    /**
     * setter for the played state
     */
    void setPlayed(boolean played);

    /**
     * getter for start time of a video cue point, with desired time unit
     *
     * @return timeStamp
     */
    long startTime(final TimeUnit unit);
}
