/*
 * Stand-in for the interactive-ad renderer SDK's error for a missing or bad ad config (the SDK's
 * core is not in the tree and not served).
 */
package com.fenlelia.adrenderer.common;

public class VastConfigException extends Exception {
    public VastConfigException(String message) {
        super(message);
    }
}
