/*
 * Builds a PlaybackStateCompat by running block on a new Builder and then calling build.
 */
package videoplayer.utils

import android.support.v4.media.session.PlaybackStateCompat

@Suppress("FunctionName")
fun PlaybackStateCompatBuilder(block: PlaybackStateCompat.Builder.() -> Unit): PlaybackStateCompat =
    PlaybackStateCompat.Builder().apply(block).build()
