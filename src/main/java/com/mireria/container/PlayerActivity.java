package com.mireria.container;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.mireria.JackalopeUtil;
import com.mireria.R;

/**
 * Hosts playback in fl_root. It starts either with the 2D/VR choice or directly with normal
 * playback.
 */
public class PlayerActivity extends Activity {

    /** Data responded in Intent **/
    public static final String DATA_JACKALOPE_VIDEO = "DATA_JACKALOPE_VIDEO";

    /**
     * Stream variant requested from PlayerFragment.
     */
    public enum UrlType {
        NORMAL,
        CARDBOARD,
        LOW
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);

        JackalopeVideo jackalopeVideo = null;
        /** Check Caller Data Caller **/
        if (getIntent() != null && getIntent().hasExtra(DATA_JACKALOPE_VIDEO)) {
            jackalopeVideo = getIntent().getParcelableExtra(DATA_JACKALOPE_VIDEO);
        }

        // After recreation the fragment manager restores the existing fragment, so adding here
        // would stack a second one. Without a video, nothing is added.
        if (savedInstanceState == null && jackalopeVideo != null) {
            // The VR choice is offered only on non-tablets with GLES 2.0, an accelerometer, a
            // gyroscope and API 16 or later. All others get normal playback.
            if (JackalopeUtil.isHardwareSupported(this) && !isTablet(this.getResources()) && isOsVersionSupported()) {
                getFragmentManager().beginTransaction().
                        add(R.id.fl_root, SelectionFragment.newInstance(jackalopeVideo)).commit();
            }
            else {
                getFragmentManager().beginTransaction().
                        add(R.id.fl_root,
                                PlayerFragment.newInstance(jackalopeVideo,
                                        UrlType.NORMAL)).commit();
            }
        }
    }

    /**
     * Check Android version >= 4.1
     *
     * @return True  - OS is supported
     *         False - OS is not supported
     */
    public static boolean isOsVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Check if it is a tablet or not
     *
     * @param resources resource of a app
     *
     * @return True  - Device is tablet
     *         False - Device is not tablet
     */
    public static boolean isTablet(Resources resources) {
        return resources.getBoolean(R.bool.isTablet);
    }
}
