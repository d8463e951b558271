/*
 * Declares fetching TV provider entities, delivered through an Observable that emits lists of
 * them.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.TvProviderEntity;

import java.util.List;

import io.reactivex.Observable;

public interface IFetchMvpdConfigExecutor {
    Observable<List<TvProviderEntity>> fetchProviders();
}
