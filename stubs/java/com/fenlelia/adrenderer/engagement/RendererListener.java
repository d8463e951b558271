/*
 * Stand-in for the interactive-ad renderer SDK's bridge from an engagement back to its renderer (the
 * SDK's core is not in the tree and not served). The stand-in engagement (WebEngagementRenderer)
 * shows nothing, so nothing is reported through it.
 */
package com.fenlelia.adrenderer.engagement;

import com.fenlelia.adrenderer.TruexAdRenderer;

public class RendererListener {
    private final TruexAdRenderer renderer;

    public RendererListener(TruexAdRenderer renderer) {
        this.renderer = renderer;
    }
}
