/*
 * Declares a generic local store for entities of type T that saves one or many, reports validity
 * overall or per id, and serves every read as an Observable.
 */
package com.prinoza.mobile.domain.boundaries.repository;

import java.util.List;

import io.reactivex.Observable;

/**
 * A repository for retrieving locally saved data.
 */
public interface ILocalEPGDataRepository<T> {

    void save(T entity);

    void save(List<T> entities);

    boolean isValid();

    boolean isValid(String id);

    Observable<T> getById(String id);

    Observable<T> getByName(String name);

    Observable<List<T>> getAll();

    Observable<T> search(String id);
}
