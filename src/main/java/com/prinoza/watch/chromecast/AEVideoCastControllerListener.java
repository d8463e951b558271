/*
 * Adds a rewind by an amount, which CastMediaService treats as milliseconds, to the library's cast
 * controller callbacks.
 */
package com.prinoza.watch.chromecast;

import com.google.android.libraries.cast.companionlibrary.cast.player.OnVideoCastControllerListener;

public interface AEVideoCastControllerListener extends OnVideoCastControllerListener {
    void onRewind(long amount);
}
