package com.prinoza.mobile.domain.boundaries.rateapp;

import com.prinoza.mobile.domain.entities.rateapp.AppRateState;

import z.b.p_2;

public interface IRateAppExecutor {

    AppRateState getCurrentState();

    void setCurrentState(AppRateState state);

    void markWachedVideo();

    void checkForUpdate();

    /**
     * The count is read through p_2, while the state getter above is direct.
     */
    p_2<Integer> getWatchedVideosCount();
}
