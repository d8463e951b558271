package com.prinoza.android.tveapps.feature.videoplayer;

/**
 * Holds the same one-minute delay and zone name as LiveStreamScheduleService's own constants.
 */
public final class LiveStreamScheduleServiceKt {
    private static final long DEFAULT_DELAY = 60000L;

    // Schedule times are provided with the EST Time Zone
    private static final String SCHEDULE_TIME_ZONE = "EST";
}
