package com.prinoza.mobile.domain.boundaries.video;

import io.reactivex.Single;

/**
 * Operator for extracting the playlist url
 */

public interface IPlaylistUrlExtractor {
    /**
     * Fetches the playlist URL from the given url
     *
     * @param clipURL episode url
     * @return an observable of playlist url
     */
    Single<String> extractFrom(final String clipURL);
}
