/*
 * Four states for the app-rating prompt, from NONE through DISMISSED_PERMANENTLY.
 */
package com.prinoza.mobile.domain.entities.rateapp;

public enum AppRateState {
    NONE,
    SHOWN,
    DISMISSED,
    DISMISSED_PERMANENTLY
}
