package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.TvProviderEntity;

import java.util.List;

import z.b.p_2;

public interface IFetchMvpdConfigExecutor {
    /**
     * The result is typed as a whole list of TvProviderEntity.
     */
    p_2<List<TvProviderEntity>> fetchProviders();
}
