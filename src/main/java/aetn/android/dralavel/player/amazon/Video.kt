/*
 * Video placement with its width, height and slot extension, built by provideVideo.
 */
package aetn.android.dralavel.player.amazon

internal data class Video(
    val w: Int,
    val h: Int,
    val ext: ExtensionObject
)
