package com.prinoza.mobile.domain.boundaries.repository;

import java.util.List;

import z.b.p_2;

/**
 * A repository for retrieving fetched data.
 */
public interface INetworkEPGDataRepository<T> {

    /**
     * Lookups mirror the local repository's getByName, getById and getAll.
     */
    p_2<T> fetchByName(String name);

    p_2<T> fetchById(String id);

    p_2<List<T>> fetchAll();
}
