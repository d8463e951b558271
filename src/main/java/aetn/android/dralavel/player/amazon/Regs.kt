/*
 * Wraps the privacy extension so it nests under the ext key.
 */
package aetn.android.dralavel.player.amazon

internal data class Regs(
    val ext: RegsExt
)
