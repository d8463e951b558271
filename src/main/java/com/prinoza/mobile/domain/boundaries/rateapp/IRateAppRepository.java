/*
 * Declares stored rate-app data: an AppRateState, a watched-movies counter and a checked version;
 * setCheckedVersion takes no value argument.
 */
package com.prinoza.mobile.domain.boundaries.rateapp;

import com.prinoza.mobile.domain.entities.rateapp.AppRateState;

public interface IRateAppRepository {

    void changeRateAppState(AppRateState state);

    AppRateState getRateAppState();

    /**
     * Returns an int from the same call that increments, so the caller gets a count without a
     * separate read.
     */
    int incrementWatchedMoviesCount();

    int getCheckedVersion();

    void setCheckedVersion();

    void clean();
}
