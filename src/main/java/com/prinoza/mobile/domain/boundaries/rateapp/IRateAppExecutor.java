/*
 * Declares rate-app control that tracks an AppRateState and a watched-video count, with the count
 * exposed as an Observable of Integer.
 */
package com.prinoza.mobile.domain.boundaries.rateapp;

import com.prinoza.mobile.domain.entities.rateapp.AppRateState;

import io.reactivex.Observable;

public interface IRateAppExecutor {

    AppRateState getCurrentState();

    void setCurrentState(AppRateState state);

    void markWachedVideo();

    void checkForUpdate();

    Observable<Integer> getWatchedVideosCount();
}
