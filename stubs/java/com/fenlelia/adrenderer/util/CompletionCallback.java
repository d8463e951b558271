/*
 * Stand-in for the interactive-ad renderer SDK's completion callback (the SDK's core is not in the
 * tree and not served): called once the ad's config is fetched.
 */
package com.fenlelia.adrenderer.util;

public interface CompletionCallback {
    void onComplete();
}
