/*
 * Stand-in for the interactive-ad renderer SDK's web engagement (the SDK's core is not in the tree
 * and not served), which would show the ad's engagement page in the ad container: it renders no
 * engagement and adds nothing to the container.
 */
package com.fenlelia.adrenderer.engagement;

import android.content.Context;
import android.view.ViewGroup;

import com.fenlelia.adrenderer.EngagementRenderer;
import com.fenlelia.adrenderer.TruexAdOptions;

import org.json.JSONObject;

public class WebEngagementRenderer extends EngagementRenderer {

    public WebEngagementRenderer(Context context, TruexAdOptions options) {
        super(context, options);
    }

    @Override
    protected void load(ViewGroup adContainer, String cardURL, JSONObject vastConfigJSON, RendererListener listener) {
    }

    @Override
    protected void start() {
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    @Override
    protected void release() {
    }
}
