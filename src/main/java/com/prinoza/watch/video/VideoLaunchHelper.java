package com.prinoza.watch.video;

import android.content.Intent;

import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.model.Episodes;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

public class VideoLaunchHelper {

    /**
     * Null activity or episode makes this a no-op. The login check runs before the cast check, so
     * a walled episode is never cast or played locally while the user is logged out.
     */
    public void launchVideo(BaseActivity activity, final Episodes.Episode epdata) {

        if (activity == null || epdata == null) {
            return;
        }

        //check to see if we have a behind wall situation -- we may have to redirect to auth screen instead
        AuthManager am = WatchApplication.getApplication(activity).getAuthManager();
        if (epdata.isBehindWall && !am.isLoggedIn()) {
            //save episode data so it can be played after login
            am.setEpisodeToPlayAfterLogin (epdata);
            activity.launchLoginScreen(false);
        } else {
            //if chromecast is enabled and connected, cast the video instead of playing it locally
            AECastManager aeCastManager = WatchApplication.getApplication(activity).getAECastManager();
            // All three conditions must hold to cast; if any one fails, the local player intent is
            // used instead.
            if (aeCastManager != null && aeCastManager.isEnabled() && VideoCastManager.getInstance().isConnected()) {
                aeCastManager.castThisVideo(activity, epdata);
            } else {
                Intent i = WatchApplication.getVideoPlayerIntent(activity, epdata);
                activity.startActivity(i);
            }
        }

    }

}
