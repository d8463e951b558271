/*
 * Boundary that produces the app configuration as an RxJava Observable, which FetchConfigUseCase
 * returns.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.ConfigEntity;

import io.reactivex.Observable;

public interface IFetchConfigExecutor {
    Observable<ConfigEntity> fetchConfig();
}
