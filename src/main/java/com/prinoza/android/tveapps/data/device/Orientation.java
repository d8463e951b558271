/*
 * The two screen orientations that DeviceInfo.getOrientation can return.
 */
package com.prinoza.android.tveapps.data.device;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
