/*
 * Stand-in for the interactive-ad renderer SDK's advertising-id callback (the SDK's core is not in
 * the tree and not served).
 */
package com.fenlelia.adrenderer.common;

public interface AdIdCallback {
    void onAdIdResolved(String adId);
}
