package com.prinoza.mobile.domain.entities.video;

import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;

import java.util.concurrent.TimeUnit;

/**
 * A cue point at a fixed offset into a video. Only the played flag can change after construction.
 */
public class CuePointEntity implements ICuePoint {

    private final TimeUnit sourceTimeUnit;
    private final long startTime;
    private int position;
    private boolean played;

    /**
     * @param position       the ordinal position
     * @param startTime      the offset from the start of the video; 0 means beginning of video
     * @param sourceTimeUnit the time unit of the start time
     */
    public CuePointEntity(int position, long startTime, TimeUnit sourceTimeUnit) {
        this.position = position;
        this.startTime = startTime;
        this.sourceTimeUnit = sourceTimeUnit;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPlayed(boolean played) {
        this.played = played;
    }

    @Override
    public long startTime(TimeUnit timeUnit) {
        // Zero is zero in every unit, so it is returned without conversion.
        if (0 == startTime) {
            return startTime;
        } else {
            // Converting to a coarser unit truncates. For example, 1500 ms asked for in SECONDS
            // gives 1.
            return timeUnit.convert(startTime, sourceTimeUnit);
        }
    }

    @Override
    public String toString() {
        return "CuePointEntity{" +
                "position=" + position +
                ", startTime=" + startTime +
                ", sourceTimeUnit=" + sourceTimeUnit +
                ", played=" + played +
                '}';
    }

    @Override
    public boolean wasPlayed() {
        return played;
    }
}
