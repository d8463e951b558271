/*
 * Classes device families: both TV platforms count as TV, and phones and tablets count as
 * portable.
 */
package com.prinoza.android.tveapps.provider

enum class Platform {
    MOBILE,
    TABLET,
    FIRE_TV,
    ANDROID_TV,
}

val PlatformProvider.isTv: Boolean
    /**
     * Renamed for the JVM, where its getter would clash with isTv below.
     */
    @JvmName("isTvPlatform") get() = isTv(this)

fun isTv(platformProvider: PlatformProvider): Boolean =
    platformProvider.platform == Platform.FIRE_TV || platformProvider.platform == Platform.ANDROID_TV

/**
 * Phones and tablets.
 */
fun PlatformProvider.isPortable(): Boolean = platform == Platform.MOBILE || platform == Platform.TABLET
