/*
 * Carries the chosen ad slot ID inside the request's Video entry.
 */
package aetn.android.dralavel.player.amazon

internal data class ExtensionObject(
    val slotId: String
)
