/*
 * Names the three UI actions callers can choose: store, next screen, finish.
 */
package com.prinoza.android.tveapps.data.splashscreen;

public enum UiAction {
    GO_TO_PLAYSTORE,
    GO_TO_NEXT_SCREEN,
    FINISH
}
