/*
 * Defines the callbacks that CastMediaService uses to push metadata, player state, progress,
 * volume and caption state to a cast UI. Its constants add caption states and ad states to the
 * playback values that the UI is given.
 */
package com.prinoza.watch.chromecast;

public interface AEVideoCastController {
    public static final int CC_ENABLED = 1;
    public static final int CC_DISABLED = 2;
    public static final int CC_HIDDEN = 3;
    /**
     * The ad states travel through onPlaybackStatusUpdate alongside MediaStatus player states, and
     * the service switches on both together, so these values must stay distinct from every
     * MediaStatus player-state value.
     */
    public static final int AD_PLAYING = 100;
    public static final int AD_PAUSED = 101;

    void setInitialMetaData(String seriesTitle, String assetTitle, String billboard, String mediaURL, double volume, boolean isMuted, int closedCaptionsState, int progress, int duration);

    void clear();

    void onProgressUpdate(int currentPos, int duration);

    void onPlaybackStatusUpdate(int playerStatus);

    void onAdProgressUpdate(int timeLeft);

    void closeActivity();

    void setClosedCaptionState(int state);

    void onVolumeChanged(double value, boolean isMute);

    void setImageAndTitles(String title, String secondTitle, String description, String image);
}
