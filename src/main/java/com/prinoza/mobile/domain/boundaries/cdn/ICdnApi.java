package com.prinoza.mobile.domain.boundaries.cdn;

import com.prinoza.mobile.domain.entities.config.CdnEntity;

import io.reactivex.Observable;

/**
 * Fetches the CDN to use for playback.
 */
public interface ICdnApi {

    Observable<CdnEntity> fetchCdns();
}
