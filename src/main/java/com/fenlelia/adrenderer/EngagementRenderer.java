/*
 * Abstract base for an engagement renderer built from a context and options; subclasses implement
 * loading into a container plus start, pause, resume and release.
 */
package com.fenlelia.adrenderer;

import android.content.Context;
import android.view.ViewGroup;

import com.fenlelia.adrenderer.engagement.RendererListener;

import org.json.JSONObject;

public abstract class EngagementRenderer {
    public EngagementRenderer(Context context, TruexAdOptions options) {
        if (options == null) {
            new TruexAdOptions();
        }
    }

    /**
     * TruexAdRenderer.loadAd calls this with the ad container, card URL and parsed config JSON,
     * then calls start right after.
     */
    protected abstract void load(ViewGroup adContainer, String cardURL, JSONObject vastConfigJSON, RendererListener listener);
    protected abstract void start();
    protected abstract void pause();
    protected abstract void resume();
    protected abstract void release();
}
