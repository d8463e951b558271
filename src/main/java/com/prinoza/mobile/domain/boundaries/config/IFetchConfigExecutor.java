package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.ConfigEntity;

import f0.b.n;

/**
 * Source of ConfigEntity; FetchConfigUseCase returns its result without changing it.
 */
public interface IFetchConfigExecutor {
    n<ConfigEntity> fetchConfig();
}
