package com.prinoza.mobile.domain.boundaries.repository;

import java.util.List;

import z.b.p_2;

/**
 * A repository for retrieving locally saved data.
 */
public interface ILocalEPGDataRepository<T> {

    void save(T entity);

    void save(List<T> entities);

    /**
     * Two validity checks: one for the stored data as a whole, one per id.
     */
    boolean isValid();

    boolean isValid(String id);

    p_2<T> getById(String id);

    p_2<T> getByName(String name);

    p_2<List<T>> getAll();

    p_2<T> search(String id);
}
