/*
 * Builds an HLS media source for one stream URL and passes it to DemoPlayer through onMediaSource,
 * or reports onRenderersError when the URL is null. Requests go through an HTTP data source with
 * the given user agent. That source is wrapped in DefaultDataSource, so file, asset and content
 * URIs are read locally. cancel only raises a flag that is checked just before delivery.
 */
package com.prinoza.watch.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Builds the HLS media source of one stream URL for {@link DemoPlayer}, fetching over HTTP with
 * the given user agent.
 */
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final AudioCapabilities audioCapabilities;
    private boolean canceled;

    public HlsRendererBuilder(Context context, String userAgent, String url, AudioCapabilities audioCapabilities) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.audioCapabilities = audioCapabilities;
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        // Cleared on entry, so a cancel made before this call has no effect; only a cancel
        // arriving while the build runs stops delivery.
        canceled = false;
        if (url == null) {
            player.onRenderersError(new IllegalArgumentException("no stream URL"));
            return;
        }
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
        HlsMediaSource source = new HlsMediaSource.Factory(new DefaultDataSource.Factory(context, http))
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        if (!canceled) {
            player.onMediaSource(source);
        }
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
