/*
 * Stand-in for the comScore analytics SDK 3.x (an analytics service, not served here).
 * Only the members that the app calls.
 */
package com.comscore.utils;

public enum TransmissionMode {
    DEFAULT, CACHE, NEVER, DISABLED
}
