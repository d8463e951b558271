package com.prinoza.android.tveapps.provider;

/**
 * The device family the app runs on. A Java interface, so that Kotlin callers can use both
 * {@code platform} and {@code getPlatform()}.
 */
public interface PlatformProvider {

    Platform getPlatform();
}
