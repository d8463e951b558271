/*
 * One ad impression in the request, pairing an id with video placement.
 */
package aetn.android.dralavel.player.amazon

internal data class Impression(
    val id: String,
    val video: Video
)
