package com.prinoza.watch.utils;

/**
 * Appending new constants at the end leaves the ordinals of existing ones unchanged.
 */
public enum Loaders {
    //Task : holds all the loaders of Loader Manager
    CONFIG_LOADER,
    FEATURES_LOADER,
    SHOWS_LOADER,
    SCHEDULE_LOADER,
    EPISODES_LOADER,
    JUST_ADDED_LOADER,
    SEARCH_RESULTS_LOADER,
    MOVIES_LOADER,
    WATCHLIST_LOADER
}
