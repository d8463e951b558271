/*
 * Device details for the request, filled from Build, the default locale and metadata.
 */
package aetn.android.dralavel.player.amazon

internal data class Device(
    val ua: String,
    val dnt: Int,
    val ifa: String,
    val w: Int,
    val h: Int,
    val model: String,
    val language: String,
    val make: String
)
