/*
 * Reads the current Android configuration and resources to classify the device as phone, skinny
 * tablet or tablet, to report orientation, and to flag Amazon devices. Each call queries the
 * context afresh, so results follow configuration changes. isPhone builds on getType.
 */
package com.prinoza.android.tveapps.data.device;

import android.content.Context;
import android.content.res.Configuration;

import com.prinoza.lifetime.watch.R;

public class DeviceInfo implements IDeviceTypeIdentifier {
    /**
     * Thresholds in dp, compared against smallestScreenWidthDp. TABLET_MIN_SIZE must stay above
     * SKINNY_TABLET_MIN_SIZE for getType to tell the two apart.
     */
    protected static final int SKINNY_TABLET_MIN_SIZE = 600;
    protected static final int TABLET_MIN_SIZE = 720;
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public Orientation getOrientation() {
        // Any orientation other than landscape, or missing resources or configuration, reports
        // portrait.
        if (this.context.getResources() != null && this.context.getResources().getConfiguration() != null && this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Orientation.LANDSCAPE;
        }
        return Orientation.PORTRAIT;
    }

    public com.prinoza.android.tveapps.data.device.DeviceType getType() {
        // Smallest width in dp ignores rotation. For example, 600 to 719 gives SKINNY_TABLET and
        // 720 or more gives TABLET.
        int screenSizeDp = this.context.getResources().getConfiguration().smallestScreenWidthDp;
        // The larger threshold is tested first; swapping the checks would report every tablet as
        // SKINNY_TABLET.
        if (screenSizeDp >= TABLET_MIN_SIZE) {
            return com.prinoza.android.tveapps.data.device.DeviceType.TABLET;
        }
        if (screenSizeDp >= SKINNY_TABLET_MIN_SIZE) {
            return com.prinoza.android.tveapps.data.device.DeviceType.SKINNY_TABLET;
        }
        return com.prinoza.android.tveapps.data.device.DeviceType.PHONE;
    }

    @Override
    public boolean isAmazonDevice() {
        // Read from a bool resource, so the answer depends on which resource variant the build
        // selects.
        return this.context.getResources().getBoolean(R.bool.is_amazon_device);
    }

    @Override
    public boolean isPhone() {
        // True only below 600 dp smallest width; both tablet kinds return false.
        return getType() == com.prinoza.android.tveapps.data.device.DeviceType.PHONE;
    }
}
