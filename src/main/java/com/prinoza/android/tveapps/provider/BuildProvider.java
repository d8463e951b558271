package com.prinoza.android.tveapps.provider;

/**
 * What kind of build this is. A Java interface, so that Kotlin callers can use both the property
 * style ({@code isSVODBuild}, {@code brand}) and the getter style ({@code isSVODBuild()},
 * {@code getBrand()}).
 */
public interface BuildProvider {

    /** True for the subscription (SVOD) app, false for the TV-everywhere (TVE) app. */
    boolean isSVODBuild();

    Brand getBrand();

    /** True for builds for Google Android devices, false for Amazon builds. */
    boolean isAndroidBuild();

    String getApplicationId();
}
