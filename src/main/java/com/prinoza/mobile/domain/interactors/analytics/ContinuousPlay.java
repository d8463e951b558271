/*
 * Immutable holder of a play mode string; the no-argument constructor stores "none", and the other
 * constructor stores any value it is given, null included.
 */
package com.prinoza.mobile.domain.interactors.analytics;

public class ContinuousPlay {

    private static final String DEFAULT_MODE = "none";
    private final String mode;

    public ContinuousPlay() {
        this(DEFAULT_MODE);
    }

    public ContinuousPlay(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
