/*
 * Stand-in for the interactive-ad renderer SDK's options (the SDK's core is not in the tree and not
 * served): the fields that TruexAdRenderer reads and sets.
 */
package com.fenlelia.adrenderer;

public class TruexAdOptions {
    /** The user's advertising id, when the host knows it; else the renderer finds one. */
    public String userAdvertisingId;
    /** The host app's id; the renderer sets its package name when none is given. */
    public String appId;
    /** Set by the renderer when the host listens for USER_CANCEL_STREAM. */
    public boolean supportsUserCancelStream;
}
