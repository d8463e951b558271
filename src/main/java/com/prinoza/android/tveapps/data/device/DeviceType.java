/*
 * Screen-size classes with a short name each; both tablet kinds share the name "tab".
 */
package com.prinoza.android.tveapps.data.device;

public enum DeviceType {
    SKINNY_TABLET("tab"),
    TABLET("tab"),
    PHONE("phone");

    public final String deviceName;

    DeviceType(String dn) {
        this.deviceName = dn;
    }

}
